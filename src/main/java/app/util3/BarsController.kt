package app.util3

import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows and hides the system bars of a window through the system UI flags, for Android before 11;
 * [defaultOffsetDp] is the bar offset used when the insets are not known yet.
 */
@Suppress("DEPRECATION")
open class BarsController(@JvmField val defaultOffsetDp: Int) {
    open fun hideNavigationBar(window: Window, bar: ConstraintLayout, show: Boolean) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or (if (show) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else 0)
    }

    open fun hideSystemBars(window: Window, bar: ConstraintLayout) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    open fun showStatusBar(window: Window, bar: ConstraintLayout) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
    }

    open fun showSystemBars(window: Window, bar: ConstraintLayout) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
