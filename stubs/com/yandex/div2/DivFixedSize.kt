// Stand-in for DivKit's DivFixedSize and DivSizeUnit (com.yandex.div, not served by the registry
// here): a size given as a number and its unit.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivFixedSize(
    @JvmField val unit: Expression<DivSizeUnit>,
    @JvmField val value: Expression<Long>,
)

enum class DivSizeUnit { DP, SP, PX }
