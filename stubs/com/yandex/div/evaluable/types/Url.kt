// Stand-in for DivKit's Url (com.yandex.div, not served by the registry here): a URL string.
package com.yandex.div.evaluable.types

@JvmInline
value class Url(val value: String) {
    override fun toString() = value
}
