/*
 * Wraps an inflated scroll-handler layout as a ViewBinding, keeping the handle, page-number label,
 * bobble card and its inner label together with the root view.
 */
package com.easy.apps.commons.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.easy.apps.pdfreader.R
import com.google.android.material.card.MaterialCardView

class CustomScrollHandlerBinding(
    private val rootView: View,
    val handler: View,
    val pageNum: AppCompatTextView,
    val bobble: MaterialCardView,
    val pageNumBobble: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        /**
         * Each lookup is stored in a non-null type, so a missing id throws here instead of
         * yielding null.
         */
        fun create(view: View): CustomScrollHandlerBinding? {
            val handler: View = view.findViewById(R.id.sviScrollHandler)
            val pageNum: AppCompatTextView = view.findViewById(R.id.sviPageNum)
            val pageNumBobble: AppCompatTextView = view.findViewById(R.id.sviPageNumBg)
            val bobble: MaterialCardView = view.findViewById(R.id.sviPageNumWrapper)
            return CustomScrollHandlerBinding(view, handler, pageNum, bobble, pageNumBobble)
        }

    }

}
