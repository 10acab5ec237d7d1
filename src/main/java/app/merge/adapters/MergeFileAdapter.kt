/*
 * Creates one MergeDeleteViewHolder per row from an inflated MergeItemBinding. Each holder gets
 * the lifecycle scope and a delete callback.
 */
package app.merge.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.pdf.merge.MergeDeleteViewHolder
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.MergeItemBinding
import items.MergeFileItem

/** The files chosen for a merge; a row's delete button hands its file to [onDelete]. */
class MergeFileAdapter(
    context: Context,
    private val scope: LifecycleCoroutineScope,
    private val onDelete: (MergeFileItem) -> Unit,
) : RecyclerAdapter<MergeDeleteViewHolder, Any>(context) {
    /**
     * Every item must be a MergeFileItem. The adapter's item type is Any, and the cast throws when
     * a row holding anything else is deleted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeDeleteViewHolder =
        MergeDeleteViewHolder(MergeItemBinding.inflate(layoutInflater, parent, false), scope) { onDelete(it as MergeFileItem) }
}
