// Stand-in for DivKit's DivPagerIndicatorView (com.yandex.div, not served by the registry here): the
// view that draws a pager's indicator in the style it is given.
package com.yandex.div.core.view2.divs.widgets

import android.content.Context
import android.view.View
import com.yandex.div.internal.widget.indicator.IndicatorParams

open class DivPagerIndicatorView(context: Context) : View(context) {
    private var style: IndicatorParams.Style? = null

    fun setStyle(style: IndicatorParams.Style) {
        this.style = style
        invalidate()
    }
}
