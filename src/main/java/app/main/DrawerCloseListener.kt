package app.main

import android.view.View
import drawer.DrawerEvents

/**
 * Open and slide events are ignored, and only a close runs the callback.
 */
class DrawerCloseListener(
    val callback: () -> Unit,
    val header: NavigationHeader
) : DrawerEvents {
    override fun onDrawerOpened(drawerView: View) {}
    override fun onDrawerSlide(drawerView: View) {}
    override fun onDrawerClosed(drawerView: View) {
        callback()
        // One-shot listener: unregister after the first close
        header.drawer.u?.remove(this)
    }
}
