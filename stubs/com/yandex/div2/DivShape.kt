// Stand-in for DivKit's DivShape, DivRoundedRectangleShape, DivCircleShape and DivStroke
// (com.yandex.div, not served by the registry here): the shapes a div item is drawn with.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

sealed class DivShape {
    class RoundedRectangle(@JvmField val value: DivRoundedRectangleShape) : DivShape()
    class Circle(@JvmField val value: DivCircleShape) : DivShape()
}

class DivRoundedRectangleShape(
    @JvmField val backgroundColor: Expression<Int>?,
    @JvmField val cornerRadius: DivFixedSize,
    @JvmField val itemHeight: DivFixedSize,
    @JvmField val itemWidth: DivFixedSize,
    @JvmField val stroke: DivStroke?,
)

class DivCircleShape(@JvmField val radius: DivFixedSize)

class DivStroke(
    @JvmField val color: Expression<Int>,
    @JvmField val unit: Expression<DivSizeUnit>,
    @JvmField val width: Expression<Long>,
)
