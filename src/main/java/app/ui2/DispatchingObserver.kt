/*
 * Routes LiveData changes to one of four screens, chosen by kind, casting both the value and the
 * target to the types that branch expects. Kind 0 feeds folders to a folder list, 1 drives merge
 * progress, and 2 refills a merge file list. Any other kind updates the selection action mode.
 */
package app.ui2

import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.data.Folder
import app.data.PdfFile
import app.merge.DelayedMergeLauncher
import app.merge.MergeProgressDialog
import app.merge.adapters.PdfListAdapter
import app.pdf.ui2.PdfListFragment
import items.MergeFileItem
import app.selection.SelectionPresenter
import app.selection.UpdateFavoriteIconJob
import app.util.ViewUtils
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.launch

/**
 * kind and target must match a branch; a mismatched pair throws ClassCastException on the first
 * change.
 */
class DispatchingObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val files = it as List<Folder>
                val t = target as FolderListFragment
                t.adapter.submit(files)
                t.updateEmptyText(files.size)
            }

            1 -> {
                val progress = it as Int
                val t = target as MergeProgressDialog
                // A progress of -1 ends the merge: the delayed launcher runs in the dialog's
                // lifecycle scope instead of a progress update.
                if (progress == -1) {
                    t.lifecycleScope.launch {
                        DelayedMergeLauncher(t)(this)
                    }
                } else {
                    t.binding.progressIndicator.setProgress(progress, true)
                }
            }

            2 -> {
                val list = it as List<PdfFile>
                val t = target as PdfListFragment
                val mapped = list.map { MergeFileItem(it.file, it.file.toUri()) }
                val adapter = t.adapter.value as PdfListAdapter
                // Marks the view model's current selections on the adapter before the new items
                // are submitted; toList() iterates over a copy of the set.
                t.viewModel.value.selectedFiles.toList().forEach {
                    adapter.select(it)
                }
                adapter.submit(mapped)
            }

            else -> {
                val selection = it as Int
                val t = target as SelectionPresenter
                t.actionMode?.title = selection.toString()
                // Share and delete are enabled only with at least one selection; for example, a
                // count of 0 disables both and dims their icons, and the favorite icon job gets
                // the same flag.
                val enable = selection > 0
                t.findMenuItem(R.id.share)?.isEnabled = enable
                with(t) { findMenuItem(R.id.share).tintFavoriteIcon(enable) }
                t.findMenuItem(R.id.delete)?.isEnabled = enable
                with(t) { findMenuItem(R.id.delete).tintFavoriteIcon(enable) }
                ViewUtils.launchInLifecycleScope(t.activity, UpdateFavoriteIconJob(t, enable))
            }

        }
    }
}
