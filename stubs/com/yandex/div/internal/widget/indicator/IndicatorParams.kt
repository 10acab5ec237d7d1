// Stand-in for DivKit's IndicatorParams (com.yandex.div, not served by the registry here): the
// style a pager indicator view draws its items with.
package com.yandex.div.internal.widget.indicator

class IndicatorParams {
    enum class Animation { SCALE, WORM, SLIDER }

    sealed class ItemSize {
        data class RoundedRect(val itemWidth: Float, val itemHeight: Float, val cornerRadius: Float) : ItemSize()
        data class Circle(val radius: Float) : ItemSize()
    }

    sealed class Shape {
        data class RoundedRect(
            val color: Int,
            val itemSize: ItemSize.RoundedRect,
            val strokeWidth: Float,
            val strokeColor: Int,
        ) : Shape()

        data class Circle(val color: Int, val itemSize: ItemSize.Circle) : Shape()
    }

    sealed class ItemPlacement {
        data class Default(val spaceBetweenCenters: Float) : ItemPlacement()
        data class Stretch(val itemSpacing: Float, val maxVisibleItems: Int) : ItemPlacement()
    }

    data class Style(
        val animation: Animation,
        val activeShape: Shape,
        val inactiveShape: Shape,
        val minimumShape: Shape,
        val itemsPlacement: ItemPlacement,
    )
}
