package app.bubble

import android.view.View
import androidx.fragment.app.Fragment

/** The fast-scroll bubble of a file list: [view] shows the label of the row the handle points at. */
class ContentInfoHolder(val fragment: Fragment, val view: View) {
    fun setVisibleAnimated(visible: Boolean) {
        view.animate().alpha(if (visible) 1f else 0f).setDuration(300L).start()
    }
}
