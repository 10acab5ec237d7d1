/*
 * Runs a callback once when the drawer closes and then removes itself from the header's drawer; it
 * ignores the other drawer events.
 */
package app.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerCloseListener(
    val callback: () -> Unit,
    val header: NavigationHeader
) : DrawerLayout.DrawerListener {
    override fun onDrawerOpened(drawerView: View) {}
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerStateChanged(newState: Int) {}
    override fun onDrawerClosed(drawerView: View) {
        // The callback runs before the listener is removed, so if it throws, the listener stays
        // registered.
        callback()
        // One-shot listener: unregister after the first close
        header.drawer.removeDrawerListener(this)
    }
}
