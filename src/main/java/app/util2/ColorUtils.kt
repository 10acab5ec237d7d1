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

    /**
     * Scales the existing alpha by alpha/255 using integer division: 128 at 128 gives 64.
     */
    fun withAlpha(color: Int, alpha: Int): Int = ColorCompat.setAlphaComponent(color, Color.alpha(color) * alpha / 255)

    fun newUriArgumentsFragment(action: String, uri: Uri, vararg pairs: Pair<String, Any?>): EnterPasswordDialog {
        val fragment = EnterPasswordDialog()
        val fragmentArgs = ArrayList<Pair<String, Any?>>()
        fragmentArgs.add(Pair("action", action))
        fragmentArgs.add(Pair("path", uri.toString()))
        // The caller's pairs follow "action" and "path".
        fragmentArgs.addAll(pairs)
        fragment.arguments = bundleOf(*fragmentArgs.toTypedArray())
        return fragment
    }

    /**
     * A non-zero resource id is resolved through the resources; otherwise the raw data is used. An
     * unresolved attribute yields defValue.
     */
    fun getThemeColor(ctx: Context, attributeToken: Int, defValue: Int): Int {
        val tv = MaterialAttributes.resolve(ctx, attributeToken)
        var value: Int? = null
        if (tv != null) {
            val mResourceId = tv.resourceId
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
        val tv = MaterialAttributes.resolveTypedValueOrThrow(v.context, token, name)
        val mResourceId = tv.resourceId
        return if (mResourceId != 0) ctx.getColor(mResourceId) else tv.data
    }

    // true when the relative luminance (Y of CIE XYZ) is above one half
    fun isLightColor(color: Int): Boolean {
        // Transparent black returns false early. Alpha is otherwise ignored.
        if (color == 0) return false
        // Mid grey 0x808080 gives Y ≈ 21.6 and is not light, while white gives 100 and is light.
        return ColorCompat.calculateLuminance(color) > 0.5
    }

    fun blendWithOpacity(opacity: Float, baseColor: Int, blendColor: Int): Int {
        var blendColor2 = blendColor
        // Opacity scales the blend color's alpha before it is composited over baseColor: 255 at
        // 0.5 rounds to 128.
        blendColor2 = ColorCompat.setAlphaComponent(blendColor2, Math.round(Color.alpha(blendColor2) * opacity))
        return ColorCompat.compositeColors(blendColor2, baseColor)
    }
}
