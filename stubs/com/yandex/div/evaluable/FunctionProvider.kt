// Stand-in for DivKit's FunctionProvider (com.yandex.div, not served by the registry here): looks up
// expression functions and methods by name and argument types.
package com.yandex.div.evaluable

interface FunctionProvider {
    fun get(name: String, args: List<EvaluableType>): Function

    fun getMethod(name: String, args: List<EvaluableType>): Function
}
