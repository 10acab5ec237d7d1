// Stand-in for DivKit's DivBorderSupports (com.yandex.div, not served by the registry here): a view
// that draws a div border and its shadow itself.
package com.yandex.div.core.view2.divs.widgets

import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div2.DivBorder

interface DivBorderSupports {
    fun setBorder(bindingContext: BindingContext, border: DivBorder?, view: View)
}
