/*
 * Applies the splash activity's theme through applyTheme, then installs hierarchyListener on the
 * decor view so it can react when the splash screen view is added.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import app.wrapper.MultiRoleAdapter
import com.easy.apps.pdfreader.activity.Splash

class SplashActivityHelper(d: Splash) : MultiRoleAdapter(d) {
    val hierarchyListener = HierarchyListener(this, d)

    override fun setupSplashScreen() {
        val activity = this.delegate as Splash
        val theme = activity.theme
        applyTheme(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }
}
