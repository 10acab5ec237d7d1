// Stand-in for DivKit's TypeHelper (com.yandex.div, not served by the registry here): the default
// value of a type and a check that a parsed value has that type.
package com.yandex.div.internal.parser

interface TypeHelper<T> {
    val typeDefault: T

    fun isTypeValid(value: Any): Boolean
}
