// Stand-in for DivKit's DivSeparator (com.yandex.div, not served by the registry here): only the
// style of its line, a colour and an orientation.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivSeparator {
    class DelimiterStyle(
        @JvmField val color: Expression<Int>,
        @JvmField val orientation: Expression<Orientation>,
    ) {
        enum class Orientation { VERTICAL, HORIZONTAL }
    }
}
