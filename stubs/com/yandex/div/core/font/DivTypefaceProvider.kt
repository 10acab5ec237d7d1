// Stand-in for DivKit's DivTypefaceProvider (com.yandex.div, not served by the registry here): the
// typefaces div texts are drawn with; only the type.
package com.yandex.div.core.font

interface DivTypefaceProvider
