/*
 * Adapts fragment-result callbacks for HomeFragment, with kind choosing the action. Kinds 0 and 1
 * forward the bundle to child fragments under start_select and select_all, 2 toggles the file
 * chips, and any other kind switches the tab.
 */
package app.ui2

import android.os.Bundle
import androidx.core.view.forEach

class ResultBridge(val target: HomeFragment, val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val it = bundle
                val t = target
                t.childFragmentManager.setFragmentResult("start_select", it)
            }

            1 -> {
                val it = bundle
                val t = target
                t.childFragmentManager.setFragmentResult("select_all", it)
            }

            2 -> {
                val it = bundle
                val t = target
                // While state is true the chips are disabled; a missing state counts as false,
                // which enables them again.
                val progress = it.getBoolean("state", false)
                t.binding.filesChipGroup.forEach {
                    it.isEnabled = !progress
                }
            }

            else -> {
                val it = bundle
                val t = target
                // A bundle without tab falls back to HomeFragment.DEFAULT_TAB.
                val tab = it.getInt("tab", HomeFragment.DEFAULT_TAB)
                t.selectTab(tab)
            }

        }

    }
}
