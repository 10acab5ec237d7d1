// Stand-in for DivKit's DivImageLoader, DivImageDownloadCallback and LoadReference (com.yandex.div,
// not served by the registry here): loads a div's images and reports them to a callback.
package com.yandex.div.core.images

interface DivImageLoader {
    fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference

    fun loadImageBytes(imageUrl: String, callback: DivImageDownloadCallback): LoadReference
}

abstract class DivImageDownloadCallback

fun interface LoadReference {
    fun cancel()
}
