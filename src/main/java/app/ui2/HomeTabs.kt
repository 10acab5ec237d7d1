package app.ui2

/** The files page's current tab: 0 all, 1 favourites, 2 recent, 3 created. */
object HomeTabs {
    @JvmField
    var currentTab = HomeFragment.DEFAULT_TAB
}
