/*
 * Hosts one child list per chip and remembers the chosen tab in HomeTabs, so a recreated page
 * reopens the same list. Each call to selectTab checks the matching chip, builds the child
 * fragment only when none under its tag exists, and then asks the parent to refresh its sort
 * button.
 */
package app.ui2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import com.easy.apps.commons.ui.CommonFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.FragmentHomeBinding

/**
 * The files page: chips all / favourites / recent / created, each showing its list below. The
 * main screen's results reach the lists through ResultBridge.
 */
class HomeFragment : CommonFragment<FragmentHomeBinding>() {
    private val chips
        get() = listOf(binding.allFiles, binding.favorite, binding.recent, binding.created)

    override fun created(savedInstanceState: Bundle?) {
        lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 4))
        // Each result key gets its own bridge kind, 0 to 3, in the order the keys are listed here.
        setFragmentResultListener("start_select", ResultBridge(this, 0))
        setFragmentResultListener("select_all", ResultBridge(this, 1))
        setFragmentResultListener("drag_state", ResultBridge(this, 2))
        setFragmentResultListener("select_tab", ResultBridge(this, 3))
        // A chip's index is its tab number, so the chip order in chips must match the numbering
        // that selectTab uses.
        chips.forEachIndexed { tab, chip -> chip.setOnClickListener { selectTab(tab) } }
        selectTab(HomeTabs.currentTab)
    }

    /** Shows the list of [tab] (0 all, 1 favourites, 2 recent, 3 created). */
    fun selectTab(tab: Int) {
        HomeTabs.currentTab = tab
        chips.forEachIndexed { i, chip -> chip.isChecked = i == tab }
        val tag = "tab$tab"
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            val fragment = when (tab) {
                1 -> FavoritesFragment()
                2 -> RecentFragment()
                3 -> CreatedTabFragment()
                else -> HomeAllFragment()
            }
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, tag).commit()
        }
        // Sent even when the list was already shown, so the sort button follows every tab choice.
        parentFragmentManager.setFragmentResult("update_sort_button", bundleOf())
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
