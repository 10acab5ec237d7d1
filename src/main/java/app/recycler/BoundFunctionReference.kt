package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.MergeFileItem
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.FunctionReferenceImpl
import merge.MergeViewModel

class BoundFunctionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val type: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any, Any, Any?> {

    /**
     * type picks the bound receiver and action; arguments are cast unchecked, so a mismatched call
     * throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any? {
        return when (type) {
            0 -> {
                // The pool's running average of create times (p2, in ns) is not public, so only
                // the holder is put.
                val v = p1 as RecyclerView.ViewHolder
                val f = this.receiver as ViewPoolCache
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
                ths.selectionState.value = s.toList()
                Unit
            }
            else -> {
                // An absent element reads as null only when it is not optional and its descriptor
                // is nullable; the receiver's own flag is not public, so only the answer is given.
                val v = p1 as SerialDescriptor
                val idx = (p2 as Number).toInt()
                !v.isElementOptional(idx) && v.getElementDescriptor(idx).isNullable
            }
        }
    }
}
