// Stand-in for DivKit's BindingContext (com.yandex.div, not served by the registry here): what a
// div is bound with; only its expression resolver.
package com.yandex.div.core.view2

import com.yandex.div.json.expressions.ExpressionResolver

class BindingContext(val expressionResolver: ExpressionResolver)
