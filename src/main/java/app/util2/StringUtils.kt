/*
 * Wraps values as expression literals, and computes a string's UTF-8 byte length from its UTF-16
 * chars without encoding it.
 */
package app.util2

import app.expr.Literal
import app.expr.StringLiteral

fun <T : Any> toExpression(value: T): Literal<T> {
    // Strings get a StringLiteral and every other value a plain Literal, through an unchecked
    // cast.
    return if(value is String) StringLiteral(value) as Literal<T>
    else Literal(value)
}

/**
 * Counts one byte below 0x80, two below 0x800, three for other non-surrogates, and four for a
 * valid surrogate pair; for example, "aé€" gives 1 + 2 + 3 = 6.
 */
fun String.utf8Length(): Long {
    var count: Long = 0
    var i = 0
    val length = this.length
    require(length >= i) { "endIndex < beginIndex: $length < $i" }
    require(length <= this.length) {
        "endIndex > string.length: " + length + " > " + this.length
    }
    while (i < length) {
        val c = this[i]
        if (c.code < 0x80) {
            count++
            i++
        } else {
            when {
                c.code < 0x800 -> { count += 2; i++ }
                c.code !in 0xD800..0xDFFF -> { count += 3; i++ }
                else -> {
                    // A high surrogate followed by a low surrogate takes four bytes; a lone one counts as one.
                    val low = (if (i + 1 < length) this[i + 1] else 0.toChar()).code
                    when {
                        // A char above 0xDBFF here is a low surrogate with no high surrogate
                        // before it, and at the end of the string low is 0, so a trailing high
                        // surrogate also counts as lone.
                        c.code > 0xDBFF -> { count++; i++ }
                        low !in 0xDC00..0xDFFF -> { count++; i++ }
                        else -> { count += 4; i += 2 }
                    }
                }
            }
        }
    }
    return count
}
