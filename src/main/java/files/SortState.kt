package files

import app.ui2.HomeTabs

/** The main screen reads the files page's current tab under this name. */
object SortState {
    val current: Int
        get() = HomeTabs.currentTab
}
