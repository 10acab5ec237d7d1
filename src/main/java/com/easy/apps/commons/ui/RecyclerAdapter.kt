/*
 * Serves a RecyclerView from a list that submit replaces all at once, followed by a full data-set
 * refresh. Binding goes to each RecyclerHolder subclass through bind. Stable ids are derived from
 * item hash codes. The adapter also tracks which holders are currently in use.
 */
package com.easy.apps.commons.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class RecyclerAdapter<VH : RecyclerAdapter.RecyclerHolder<*, I>, I>
/**
 *
 * @param context The [Context] for the adapter
 */
    (val context: Context) : RecyclerView.Adapter<VH>() {

    val layoutInflater: LayoutInflater

    /**
     * Holders enter on attach and leave only on recycle, so a detached but unrecycled holder stays
     * in the set.
     */
    val attachedHolders: MutableSet<VH> = mutableSetOf()
    var items = emptyList<I>()
        private set


    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    /**
     * An item whose hashCode is 97 gets id 97, a null item gets 0, and equal items share one id.
     */
    override fun getItemId(position: Int) = item(position)?.hashCode()?.toLong() ?: 0L

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun item(position: Int) = items[position]

    @SuppressLint("NotifyDataSetChanged")
    open fun submit(newList: List<I>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(item(position))
    }


    override fun onViewAttachedToWindow(holder: VH) {
        attachedHolders.add(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: VH) {
        attachedHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    /**
     * The general item view holder class
     *
     * @param <VB> The item's [ViewBinding]
     * @param <I>  The items list data type
     */
    abstract class RecyclerHolder<VB : ViewBinding, I>
    /**
     *
     * @param binding The [ViewBinding] for this holder
     */
        (val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        /**
         *
         * @param item The item
         */
        abstract fun bind(item: I)

        /**
         * Binds nothing, for rows that need a holder but show no item data.
         */
        class Empty<VB : ViewBinding, I>(vb: VB) : RecyclerHolder<VB, I>(vb) {
            override fun bind(item: I) {}
        }
    }
}
