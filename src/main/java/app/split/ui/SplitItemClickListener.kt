/*
 * Handles taps on one split part's delete and rename buttons. Kind 0 deletes the part and any
 * other kind renames it. Both read the holder's current item when the tap happens, so they act on
 * whatever part the holder shows now.
 */
package app.split.ui

import android.view.View
import androidx.core.os.bundleOf
import app.pdf.actions.RenameSplitPartDialog
import com.easy.apps.tools.split.activity.SplittingActivity

class SplitItemClickListener(val listener: SplitActionListener, val holder: SplitPartHolder, val kind: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val item = holder.item
                // The listener is the hosting SplittingActivity.
                val activity = listener as SplittingActivity
                val viewModel = activity.viewModel
                val parts = viewModel.pages
                // The part is removed from the mutable pages list first. A copy is then published
                // to progress, so observers get a new list value, and refreshParts redraws the
                // parts.
                parts.remove(item)
                val list = parts.toList()
                viewModel.progress.value = list
                activity.refreshParts()
            }

            else -> {
                val item = holder.item
                val activity = listener as SplittingActivity
                val name = item.name
                val supportFragmentManager = activity.supportFragmentManager
                val dialog = RenameSplitPartDialog()
                // The dialog receives the current name under the argument key "name".
                dialog.arguments = bundleOf(Pair("name", name))
                dialog.show(supportFragmentManager, "rename split")
            }
        }
    }
}
