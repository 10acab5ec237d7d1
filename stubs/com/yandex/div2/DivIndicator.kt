// Stand-in for DivKit's DivIndicator and its item placements (com.yandex.div, not served by the
// registry here): a pager indicator div; only the style properties a binder reads.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivIndicator(
    @JvmField val activeItemColor: Expression<Int>,
    @JvmField val activeItemSize: Expression<Double>,
    @JvmField val activeShape: DivRoundedRectangleShape?,
    @JvmField val animation: Expression<Animation>,
    @JvmField val inactiveItemColor: Expression<Int>,
    @JvmField val inactiveMinimumShape: DivRoundedRectangleShape?,
    @JvmField val inactiveShape: DivRoundedRectangleShape?,
    @JvmField val itemsPlacement: DivIndicatorItemPlacement?,
    @JvmField val minimumItemSize: Expression<Double>,
    @JvmField val shape: DivShape,
    @JvmField val spaceBetweenCenters: DivFixedSize,
) {
    enum class Animation { SCALE, WORM, SLIDER }
}

sealed class DivIndicatorItemPlacement {
    class Default(@JvmField val value: DivDefaultIndicatorItemPlacement) : DivIndicatorItemPlacement()
    class Stretch(@JvmField val value: DivStretchIndicatorItemPlacement) : DivIndicatorItemPlacement()
}

class DivDefaultIndicatorItemPlacement(@JvmField val spaceBetweenCenters: DivFixedSize)

class DivStretchIndicatorItemPlacement(
    @JvmField val itemSpacing: DivFixedSize,
    @JvmField val maxVisibleItems: Expression<Long>,
)
