package app.util2

import android.util.Size
import kotlin.math.min

/** Sizes of images being cropped. */
object ImageSizes {
    /** [size] scaled, keeping its aspect ratio, to the largest size that fits inside [max]. */
    fun fitInside(size: Size, max: Size): Size {
        if (size.width <= 0 || size.height <= 0) return size
        val scale = min(max.width.toFloat() / size.width, max.height.toFloat() / size.height)
        return Size((size.width * scale).toInt(), (size.height * scale).toInt())
    }

    /** [size] after turning by [rotation] degrees: a quarter turn swaps width and height. */
    fun rotatedSize(size: Size, rotation: Int): Size =
        if (rotation % 180 != 0) Size(size.height, size.width) else size
}
