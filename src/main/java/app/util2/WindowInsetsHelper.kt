package app.util2

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps a view's content out from under the system bars. */
object WindowInsetsHelper {
    /** Pads [view] by the system bars' insets, on top of the padding it had. */
    @JvmStatic
    fun applyTo(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
    }

    @JvmStatic
    fun applyInsets(view: View) = applyTo(view)
}
