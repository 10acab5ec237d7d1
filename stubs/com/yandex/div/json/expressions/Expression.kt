// Stand-in for DivKit's Expression and ExpressionResolver (com.yandex.div, not served by the
// registry here): a div property value, worked out by a resolver.
package com.yandex.div.json.expressions

abstract class Expression<T : Any> {
    abstract fun evaluate(resolver: ExpressionResolver): T
}

interface ExpressionResolver
