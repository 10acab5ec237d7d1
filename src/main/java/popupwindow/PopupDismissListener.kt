package popupwindow

import android.widget.PopupWindow
import app.popup.TextSelectionPopup

/** Marks the text selection popup as gone once its window is dismissed. */
class PopupDismissListener(private val holder: TextSelectionPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        holder.active = false
    }
}
