// Stand-in for DivKit's expression tokens (com.yandex.div, not served by the registry here): only
// the comparison operators.
package com.yandex.div.evaluable.internal

sealed interface Token {
    sealed interface Operator : Token {
        sealed interface Binary : Operator {
            sealed interface Comparison : Binary {
                object Less : Comparison
                object LessOrEqual : Comparison
                object Greater : Comparison
                object GreaterOrEqual : Comparison
            }
        }
    }
}
