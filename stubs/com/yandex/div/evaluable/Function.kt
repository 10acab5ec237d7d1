// Stand-in for DivKit's Function (com.yandex.div, not served by the registry here): an expression
// function that a FunctionProvider hands out, with the arguments it declares.
package com.yandex.div.evaluable

abstract class Function {
    abstract val declaredArgs: List<FunctionArgument>
}

data class FunctionArgument(val type: EvaluableType, val isVariadic: Boolean = false)
