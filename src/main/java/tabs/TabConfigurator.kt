package tabs

import com.easy.apps.pdfreader.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the tabs of a pager; kind 26: the bookmarks dialog (bookmarks, table of contents). */
class TabConfigurator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.bookmarks else R.string.table_of_contents)
    }
}
