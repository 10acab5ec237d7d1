/*
 * Shows a list of files to merge in a RecyclerView, fed by the files of a MergeViewModel held in
 * the host activity's store, so it is shared across that activity. SwitchFactory kind 29 creates
 * the adapter lazily, and the RecyclerView and the observer use that one instance.
 */
package app.pdf.ui2

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import actions.SwitchFactory
import app.pdf.actions.ObserverAdapter
import com.easy.apps.commons.ui.CommonFragment
import merge.MergeViewModel
import app.merge.adapters.MergeFileAdapter
import com.easy.apps.pdfreader.databinding.MergeFragmentMergeFilesBinding

class MergeFragment : CommonFragment<MergeFragmentMergeFilesBinding>() {
    val viewModel: ViewModelLazy<MergeViewModel> = ViewModelLazy(
        MergeViewModel::class,
        MergeOwnerLambda<ViewModelStore>(this, 0),
        MergeOwnerLambda<ViewModelProvider.Factory>(this, 2),
        MergeOwnerLambda<CreationExtras>(this, 1)
    )
    val adapter: Lazy<Any?> = lazy(SwitchFactory(29, this))

    override fun created(bundle: Bundle?) {
        val recycler: RecyclerView = this.binding.recycler
        val adapter = this.adapter
        // The first adapter.value builds the adapter; the cast fails unless SwitchFactory yields a
        // MergeFileAdapter.
        recycler.adapter = adapter.value as MergeFileAdapter
        val model = this.viewModel.value
        val fileAdapter = adapter.value as MergeFileAdapter
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        model.files.observe(viewLifecycleOwner, ObserverAdapter(6, fileAdapter))
    }
}
