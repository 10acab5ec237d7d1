package pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui2.FolderListFragment
import app.ui2.HomeFragment
import app.ui2.ToolsFragment

/** The main screen's pages: files, folders and tools, in the bottom navigation's order. */
class PagesAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> FolderListFragment()
        else -> ToolsFragment()
    }
}
