package app.util2

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/** System bars of a screen that draws edge to edge. */
object SystemBarsHelper {
    /** Draws [activity] behind the system bars, keeps the bars of [types] (WindowInsetsCompat.Type) shown and re-sends insets to [view]. */
    @JvmStatic
    fun setup(activity: Activity, view: View?, types: Int) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).show(types)
        view?.let(ViewCompat::requestApplyInsets)
    }

    @JvmStatic
    fun applySystemBarsPadding(activity: Activity, view: View?, types: Int) = setup(activity, view, types)

    /** Dark icons on light status and navigation bars. */
    @JvmStatic
    fun applyLightSystemBars(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }
}
