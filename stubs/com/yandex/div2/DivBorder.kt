// Stand-in for DivKit's DivBorder and DivShadow (com.yandex.div, not served by the registry here):
// a div's border; only whether it casts the default shadow, and its custom shadow if any.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivBorder(
    @JvmField val hasShadow: Expression<Boolean>,
    @JvmField val shadow: DivShadow? = null,
)

class DivShadow
