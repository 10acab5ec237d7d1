/*
 * Lets the first and last adapter items scroll to the middle of the list by padding the attached
 * RecyclerView on their side with half the space left around them. The RecyclerView reference
 * comes from onAttachedToWindow, so measuring must happen after attach. The padding is set
 * whenever item 0 or the last item is measured. onLayoutChildren measures item 0 ahead of the
 * first layout so the padding exists from the start. Horizontal scrolling can be switched off with
 * scrollEnabled.
 */
package com.easy.apps.commons.ui.recycler_center_items

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager : LinearLayoutManager {
    /**
     * Set only in onAttachedToWindow; as a lateinit, reading it in measureChildWithMargins before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Only scrollHorizontallyBy reads this, so vertical scrolling is never blocked.
     */
    var scrollEnabled = true

    // Pads the RecyclerView so that the first and last items can be scrolled to the center.
    @SuppressLint("SwitchIntDef")
    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        // Read before measuring because only the position decides whether padding must change.
        val position = lp.absoluteAdapterPosition
        super.measureChildWithMargins(child, widthUsed, heightUsed)
        // With a single item both checks match, so that item gets padding on both sides.
        if (position == 0 || position == itemCount - 1) {
            val offset: Int
            when (orientation) {
                HORIZONTAL -> {
                    // For a 1080 px wide list and a 400 px item, offset is 340, so the item's
                    // center lands at 340 + 200 = 540, the list's middle; an item wider than the
                    // list gives a negative offset, clamped to 0.
                    offset = (width - child.measuredWidth) / 2
                    val padding = if (offset >= 0) offset else 0
                    // With reverseLayout the first item sits at the end edge, so the padded sides
                    // swap.
                    if (!reverseLayout) {
                        if (position == 0)
                            recyclerView.setPaddingRelative(
                                padding,
                                recyclerView.paddingTop,
                                recyclerView.paddingEnd,
                                recyclerView.paddingBottom
                            )
                        if (position == itemCount - 1)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                recyclerView.paddingTop,
                                padding,
                                recyclerView.paddingBottom
                            )
                    } else {
                        if (position == 0)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                recyclerView.paddingTop,
                                padding,
                                recyclerView.paddingBottom
                            )
                        if (position == itemCount - 1)
                            recyclerView.setPaddingRelative(
                                padding,
                                recyclerView.paddingTop,
                                recyclerView.paddingEnd,
                                recyclerView.paddingBottom
                            )
                    }
                }

                VERTICAL -> {
                    // Same arithmetic on the vertical axis: a 2000 px tall list and a 500 px item
                    // give 750 px of top or bottom padding.
                    offset = (height - child.measuredHeight) / 2
                    val padding = if (offset >= 0) offset else 0
                    if (!reverseLayout) {
                        if (position == 0)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                padding,
                                recyclerView.paddingEnd,
                                recyclerView.paddingBottom
                            )
                        if (position == itemCount - 1)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                recyclerView.paddingTop,
                                recyclerView.paddingEnd,
                                padding
                            )
                    } else {
                        // In a reversed vertical list item 0 sits at the bottom, so its padding
                        // goes there.
                        if (position == 0)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                recyclerView.paddingTop,
                                recyclerView.paddingEnd,
                                padding
                            )
                        if (position == itemCount - 1)
                            recyclerView.setPaddingRelative(
                                recyclerView.paddingStart,
                                padding,
                                recyclerView.paddingEnd,
                                recyclerView.paddingBottom
                            )
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Measure the first item up front so the initial padding is applied before layout.
        if (childCount == 0 && state.itemCount > 0) recycler.getViewForPosition(0).run {
            // Runs the override above, which sets the leading padding for item 0.
            measureChildWithMargins(this, 0, 0)
            // Hands the view back to the pool so super's layout can reuse it instead of binding it
            // again.
            recycler.recycleView(this)
        }
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Returning 0 tells RecyclerView no distance was consumed, so the content stays put.
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) = if (scrollEnabled) super.scrollHorizontallyBy(dx, recycler, state) else 0

}
