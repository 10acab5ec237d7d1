package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import item.MergeFileItem
import json.tree.TreeNodeState
import kotlin.jvm.internal.FunctionReferenceImpl
import merge.MergeViewModel
import tree.TreeNode

class BoundFunctionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val type: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any, Any, Any> {

    /**
     * type picks the bound receiver and action; arguments are cast unchecked, so a mismatched call
     * throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        return when (type) {
            0 -> {
                val v = p1 as RecyclerView.ViewHolder
                var ns = (p2 as Number).toLong()
                val f = this.receiver as ViewPoolCache
                val s = f.getScrapDataForType(v.itemViewType)
                // Example: old 400, sample 800 gives 300 + 200 = 500. A zero old value keeps the
                // raw sample.
                val old = s.mCreateRunningAverageNs
                // running average: previous value weighted 3/4, new sample 1/4
                if (old != 0L) ns = ((old / 4) * 3) + (ns / 4)
                s.mCreateRunningAverageNs = ns
                f.putRecycledView(v)
            }
            1 -> (this.receiver as RecyclerView.Adapter<*>).createViewHolder(p1 as ViewGroup, (p2 as Number).toInt())
            2 -> (this.receiver as RecyclerView).smoothScrollBy((p1 as Number).toInt(), (p2 as Number).toInt())
            3 -> (this.receiver as RecyclerView).scrollBy((p1 as Number).toInt(), (p2 as Number).toInt())
            4 -> {
                val ths = (this.receiver as MergeViewModel)
                val s = ths.selectedFiles
                val i = p1 as MergeFileItem
                val arg = p2 as Boolean
                // The mutable set is changed first, then a list copy is published as the new
                // state.
                if (arg) s.add(i) else s.remove(i)
                ths.selectionState.update(s.toList())
                Unit
            }
            else -> {
                val v = p1 as TreeNode
                val idx = (p2 as Number).toInt()
                val s = this.receiver as TreeNodeState
                // Expanded only when the slot is not optional and its child is nullable; the flag
                // is also returned.
                val isExpanded = !v.isOptional(idx) && v.childAt(idx).isNullable()
                s.expanded = isExpanded
                isExpanded
            }
        }
    }
}
