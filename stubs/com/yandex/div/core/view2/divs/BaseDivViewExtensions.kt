// Stand-in for DivKit's BaseDivViewExtensions (com.yandex.div, not served by the registry here):
// size conversion to pixels and the indicator's rounded-rectangle shape.
package com.yandex.div.core.view2.divs

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import com.yandex.div.internal.widget.indicator.IndicatorParams
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivFixedSize
import com.yandex.div2.DivSizeUnit
import kotlin.math.roundToInt

/**
 * Converts sizes to whole pixels: unitToPx scales through TypedValue.applyDimension and rounds,
 * toPx first evaluates value and unit with the resolver, and toPxF only widens that rounded int.
 */
fun Long.unitToPx(metrics: DisplayMetrics, unit: DivSizeUnit): Int {
    val complexUnit = when (unit) {
        DivSizeUnit.DP -> TypedValue.COMPLEX_UNIT_DIP
        DivSizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
        DivSizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
    }
    return TypedValue.applyDimension(complexUnit, toFloat(), metrics).roundToInt()
}

fun DivFixedSize.toPx(metrics: DisplayMetrics, resolver: ExpressionResolver): Int =
    value.evaluate(resolver).unitToPx(metrics, unit.evaluate(resolver))

fun DivFixedSize.toPxF(metrics: DisplayMetrics, resolver: ExpressionResolver): Float =
    toPx(metrics, resolver).toFloat()

fun createRoundedRectangle(
    color: Int,
    width: Float,
    height: Float,
    cornerRadius: Float,
    multiplier: Float = 1f,
    strokeWidth: Float? = null,
    strokeColor: Int? = null,
): IndicatorParams.Shape = IndicatorParams.Shape.RoundedRect(
    color,
    IndicatorParams.ItemSize.RoundedRect(width * multiplier, height * multiplier, cornerRadius * multiplier),
    strokeWidth ?: 0f,
    strokeColor ?: Color.TRANSPARENT,
)
