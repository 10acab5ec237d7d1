package app.popup

import android.widget.PopupWindow

/** The copy/share popup over a text selection; [active] while it is shown. */
class TextSelectionPopup {
    var active = false
    var popupWindow: PopupWindow? = null

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
