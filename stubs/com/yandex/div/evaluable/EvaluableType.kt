// Stand-in for DivKit's EvaluableType (com.yandex.div, not served by the registry here): the value
// types of DivKit expressions.
package com.yandex.div.evaluable

enum class EvaluableType { INTEGER, NUMBER, BOOLEAN, STRING, DATETIME, COLOR, URL, DICT, ARRAY }
