// Stand-in for DivKit's TemplateProvider (com.yandex.div, not served by the registry here): looks up
// a div template by its id.
package com.yandex.div.json.templates

import com.yandex.div.json.JsonTemplate

interface TemplateProvider<out T : JsonTemplate<*>> {
    operator fun get(templateId: String): T?
}
