// Stand-in for DivKit's LoadableImage (com.yandex.div, not served by the registry here): an image
// view that keeps its running load; only the type.
package com.yandex.div.core.view2.divs.widgets

interface LoadableImage
