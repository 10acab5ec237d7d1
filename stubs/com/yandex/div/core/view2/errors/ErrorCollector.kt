// Stand-in for DivKit's ErrorCollector (com.yandex.div, not served by the registry here): gathers a
// div's errors and warnings; only the type.
package com.yandex.div.core.view2.errors

open class ErrorCollector
