/*
 * Color helpers built on androidx ColorUtils and Material attribute resolution, plus a builder for
 * EnterPasswordDialog arguments. Theme lookups resolve an attribute to a TypedValue and read the
 * color resource it references, or its raw data if it references none. isLightColor derives CIE
 * luminance from sRGB using a scratch array kept per thread.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.dialogs.EnterPasswordDialog
import androidx.core.graphics.ColorUtils as ColorCompat
import androidx.core.os.bundleOf
import com.google.android.material.resources.MaterialAttributes

object ColorUtils {

    // isLightColor's scratch XYZ array, one per thread (androidx's ColorUtils keeps its own private).
    private val tempXyz = ThreadLocal<DoubleArray>()

    /**
     * Scales the existing alpha instead of replacing it: an opaque color with alpha 128 gets 128,
     * and a color already at 128 gets 64.
     */
    fun withAlpha(color: Int, alpha: Int): Int = ColorCompat.setAlphaComponent(color, Color.alpha(color) * alpha / 255)

    fun newUriArgumentsFragment(action: String, uri: Uri, vararg pairs: Pair<String, Any?>): EnterPasswordDialog {
        val fragment = EnterPasswordDialog()
        val fragmentArgs = ArrayList<Pair<String, Any?>>()
        fragmentArgs.add(Pair("action", action))
        fragmentArgs.add(Pair("path", uri.toString()))
        fragmentArgs.addAll(pairs)
        // bundleOf puts the pairs in order, so an extra pair keyed "action" or "path" overrides
        // the value set above.
        fragment.arguments = bundleOf(*fragmentArgs.toTypedArray())
        return fragment
    }

    fun getThemeColor(ctx: Context, attributeToken: Int, defValue: Int): Int {
        val tv = MaterialAttributes.resolve(ctx, attributeToken)
        var value: Int? = null
        if (tv != null) {
            val mResourceId = tv.resourceId
            // A nonzero resourceId means the attribute points to a color resource; otherwise the
            // color is stored inline in data. An attribute missing from the theme resolves to null
            // and falls back to defValue.
            value = if (mResourceId != 0) ctx.getColor(mResourceId) else tv.data
        }
        return value ?: defValue
    }

    fun getThemeColorByName(ctx: Context, colorName: String, token: Int): Int {
        val tv = MaterialAttributes.resolveTypedValueOrThrow(ctx, token, colorName)
        val mResourceId = tv.resourceId
        return if (mResourceId != 0) ctx.getColor(mResourceId) else tv.data
    }

    fun getViewThemeColor(v: View, token: Int): Int {
        val ctx = v.context
        val name = v.javaClass.canonicalName
        // Unlike getThemeColor, this throws when the attribute cannot be resolved, and the message
        // names the view's class.
        val tv = MaterialAttributes.resolveTypedValueOrThrow(v.context, token, name)
        val mResourceId = tv.resourceId
        return if (mResourceId != 0) ctx.getColor(mResourceId) else tv.data
    }

    // true when the relative luminance (Y of CIE XYZ) is above one half
    fun isLightColor(color: Int): Boolean {
        // Zero (transparent black) returns false at once; for every other color the alpha channel
        // is ignored.
        if (color == 0) return false
        var xyz = tempXyz.get()
        if (xyz == null) {
            xyz = DoubleArray(3)
            tempXyz.set(xyz)
        }

        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        if (xyz!!.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        } else {
            var sr = r.toDouble() / 255.0
            // Each channel is linearized. Mid grey 128 gives 0.502, then ((0.502+0.055)/1.055)^2.4
            // ≈ 0.216, so Y ≈ 21.6 and the color counts as dark. White gives Y = 100.
            sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
            var sg = g.toDouble() / 255.0
            sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
            var sb = b.toDouble() / 255.0
            sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
            xyz[0] = 100.0 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb)
            xyz[1] = 100.0 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb)
            xyz[2] = 100.0 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb)
            return xyz[1] / 100.0 > 0.5
        }
    }

    fun blendWithOpacity(opacity: Float, baseColor: Int, blendColor: Int): Int {
        var blendColor2 = blendColor
        // For example, an opaque blend color at opacity 0.5 gets alpha round(127.5) = 128 before
        // it is composited over baseColor.
        blendColor2 = ColorCompat.setAlphaComponent(blendColor2, Math.round(Color.alpha(blendColor2) * opacity))
        return ColorCompat.compositeColors(blendColor2, baseColor)
    }
}
