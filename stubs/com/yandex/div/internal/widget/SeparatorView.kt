// Stand-in for DivKit's SeparatorView (com.yandex.div, not served by the registry here): a view that
// draws one line; only the line's colour and direction are kept.
package com.yandex.div.internal.widget

import android.content.Context
import android.view.View

open class SeparatorView(context: Context) : View(context) {
    var isHorizontal: Boolean = true

    var dividerColor: Int = 0
}
