// Stand-in for DivKit's Function (com.yandex.div, not served by the registry here): an expression
// function that a FunctionProvider hands out.
package com.yandex.div.evaluable

abstract class Function
