// Stand-in for DivKit's Color (com.yandex.div, not served by the registry here): an ARGB color int.
package com.yandex.div.evaluable.types

@JvmInline
value class Color(val value: Int)
