// Stand-in for DivKit's EvaluableException (com.yandex.div, not served by the registry here): an
// expression that cannot be evaluated.
package com.yandex.div.evaluable

open class EvaluableException(message: String, cause: Exception? = null) : RuntimeException(message, cause)
