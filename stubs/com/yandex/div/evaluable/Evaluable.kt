// Stand-in for DivKit's Evaluable (com.yandex.div, not served by the registry here): a parsed
// expression, evaluated by the evaluator it is handed.
package com.yandex.div.evaluable

abstract class Evaluable(val rawExpr: String) {
    abstract fun eval(evaluator: Any): Any
}
