// Stand-in for DivKit's DivPlaceholderLoader (com.yandex.div, not served by the registry here): it
// would decode a div image's base64 preview on the executor and hand it, or the placeholder colour,
// to the callbacks; DivKit is not part of this build, so nothing is decoded.
package com.yandex.div.core.view2

import android.graphics.drawable.Drawable
import com.yandex.div.core.view2.divs.widgets.LoadableImage
import com.yandex.div.core.view2.errors.ErrorCollector
import java.util.concurrent.ExecutorService

class DivPlaceholderLoader(private val executorService: ExecutorService) {
    fun applyPlaceholder(
        imageView: LoadableImage,
        errorCollector: ErrorCollector,
        currentPreview: String?,
        currentPlaceholderColor: Int,
        synchronous: Boolean,
        onSetPlaceholder: (Drawable) -> Unit,
        onSetPreview: (Drawable) -> Unit,
    ) {}
}
