/*
 * Image view that scales its drawable uniformly until it covers the view and pins it at the
 * top-left, so any overflow is cut from the right or bottom.
 */
package com.easy.apps.commons.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class TopLeftCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ShapeableImageView(context, attrs, 0) {
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val drawable = drawable ?: this.drawable ?: return super.setFrame(l, t, r, b)

        // Scale so the image covers the whole view, anchored at the top-left corner.
        val scaleX = (r - l).toFloat() / drawable.intrinsicWidth
        val scaleY = (b - t).toFloat() / drawable.intrinsicHeight
        // The larger factor wins: a 100x100 drawable in a 200x300 view gets scale 3, filling
        // 300x300 and cutting 100 px on the right.
        val scale = if (scaleY > scaleX) scaleY else scaleX

        val matrix = imageMatrix.apply {
            setScale(scale, scale, 0f, 0f)
        }
        imageMatrix = matrix

        return super.setFrame(l, t, r, b)
    }
}
