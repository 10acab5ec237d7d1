/*
 * Converts evaluated sizes into Int pixels and builds a TextStyle from a text style spec. toPixels
 * clamps PX values to the Int range and passes DP and SP values, with the display metrics, to y4_2
 * helpers. toTextStyle evaluates size, unit, weight, family, offset and line height against the
 * resolver, saturates the weight the same way, and gets the typeface through the typeface
 * provider.
 */
package app.preferences

import android.graphics.Typeface
import android.util.DisplayMetrics

import com.google.android.gms.internal.measurement.y4_2

import app.json.SizeUnit
import app.json.TextStyleSpec
import app.expression.EvalContext
import app.fonts.TypefaceProvider
import app.style.TextStyle

object ViewStyleUtils {

    @JvmStatic
    fun Long.toPixels(unit: SizeUnit, metrics: DisplayMetrics): Int {
        return when (unit) {
            SizeUnit.PX -> {
                val value = this
                // Saturates values that do not fit into an Int
                val longInt = value shr 31
                // The shift gives 0 or -1 only when the value lies in Int range; for 3_000_000_000
                // it gives 1, so the result is Int.MAX_VALUE.
                if (longInt == 0L || longInt == -1L) {
                    value.toInt()
                } else {
                    if (value > 0) Int.MAX_VALUE else Int.MIN_VALUE
                }
            }
            SizeUnit.DP -> y4_2.A(this, metrics)
            SizeUnit.SP -> y4_2.W(this, metrics)
        }
    }

    @JvmStatic
    fun TextStyleSpec.toTextStyle(
        metrics: DisplayMetrics,
        typefaceProvider: TypefaceProvider,
        resolver: EvalContext
    ): TextStyle {
        val size = textSize.evaluate(resolver).toLong()
        val sizeUnit = unit.evaluate(resolver)
        // Pixel sizes are passed through without clamping
        val fontSize: Number = when (sizeUnit) {
            SizeUnit.DP -> y4_2.A(size, metrics)
            SizeUnit.SP -> y4_2.W(size, metrics)
            SizeUnit.PX -> size
        }
        val weightValue = this.weight?.evaluate(resolver)
        // A null weight stays null and is passed to y4_2.O as is.
        val weight = weightValue?.let {
            val high = it shr 31
            if (high == 0L || high == -1L) {
                it.toInt()
            } else {
                if (it > 0) Int.MAX_VALUE else Int.MIN_VALUE
            }
        }
        val typeface: Typeface = y4_2.N(y4_2.O(this.family.evaluate(resolver), weight), typefaceProvider)
        val offset = offset?.let {
            y4_2.g0(it.x, metrics, resolver) to y4_2.g0(it.y, metrics, resolver)
        }
        // Without an offset, both x and y are 0f; line height is truncated to Int.
        return TextStyle(fontSize.toFloat(), typeface, offset?.first ?: 0f, offset?.second ?: 0f, this.lineHeight.evaluate(resolver).toInt())
    }
}
