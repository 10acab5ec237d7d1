/*
 * Keeps a checked flag per MergeFileItem and redraws each row's checkbox from it on every bind.
 * Clicks go to ToolClickListener kind 1, which gets the adapter, the item and the holder.
 */
package app.merge.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.actions.ToolClickListener
import app.pdf.merge.MergeFileViewHolder
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.MergeItemFileBinding
import items.MergeFileItem

/** The merge picker's rows: a tap (ToolClickListener kind 1) checks or unchecks a file and tells [onCheckedChange]. */
class PdfListAdapter(
    context: Context,
    private val scope: LifecycleCoroutineScope,
    val onCheckedChange: (MergeFileItem, Boolean) -> Unit,
) : RecyclerAdapter<MergeFileViewHolder, Any>(context) {
    /** A file with no entry counts as unchecked. */
    val checkedItems = HashMap<MergeFileItem, Boolean>()

    /**
     * Marks an item as checked without calling onCheckedChange or rebinding. Its row shows the
     * check only on its next bind.
     */
    fun select(item: MergeFileItem) {
        checkedItems[item] = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeFileViewHolder =
        MergeFileViewHolder(MergeItemFileBinding.inflate(layoutInflater, parent, false), scope)

    override fun onBindViewHolder(holder: MergeFileViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = item(position) as MergeFileItem
        // Rows are recycled, so the checkbox is set on every bind. Otherwise a reused row could
        // keep the previous file's state.
        holder.binding.checkBox.isChecked = checkedItems[item] == true
        // A new listener on each bind ties the click to the item the row currently shows.
        holder.itemView.setOnClickListener(ToolClickListener(this, item, holder, 1))
    }
}
