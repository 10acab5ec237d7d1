/*
 * Converts a slider value in dp into pixels, applies it as the text selection helper's stroke
 * width, and resizes the sizePoint preview to a square of that pixel size.
 */
package app.actions

import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.LayoutColorToolBinding
import com.google.android.material.slider.Slider

class ColorToolSizeListener(val activity: PdfActivity, val binding: LayoutColorToolBinding) {
    fun onSizeChanged(slider: Slider, value: Float) {
        // Example: value 4 at density 2.5 gives 10 px, so the stroke width is 10 and the preview
        // becomes 10 by 10; toInt drops any fraction.
        val rawSize = value * activity.resources.displayMetrics.density
        val textSelectionHelper = activity.textSelectionHelper
        textSelectionHelper.strokeWidth = rawSize
        val sizeChanges = binding.sizePoint
        val layoutParams = sizeChanges.layoutParams
        val size = rawSize.toInt()
        layoutParams.width = size
        layoutParams.height = size
        sizeChanges.layoutParams = layoutParams
    }
}
