// Stand-in for DivKit's JsonTemplate (com.yandex.div, not served by the registry here): a parsed div
// template; only the type.
package com.yandex.div.json

interface JsonTemplate<T>
