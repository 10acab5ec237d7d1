package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.pdf.PdfFiles
import app.serialization.CropImage
import kotlin.math.hypot
import kotlin.math.max

/** Loading and cropping of the images being converted. */
object DbUtil {
    /** The image at [path], turned upright by its stored orientation; null when it cannot be decoded. */
    @JvmStatic
    fun getBitmap(path: String): Bitmap? = PdfFiles.loadRotatedBitmap(0, path)

    /** [bitmap] scaled to fit inside [size], keeping its aspect ratio. */
    fun scaleBitmap(bitmap: Bitmap, size: Size): Bitmap {
        val fitted = ImageSizes.fitInside(Size(bitmap.width, bitmap.height), size)
        return Bitmap.createScaledBitmap(bitmap, fitted.width.coerceAtLeast(1), fitted.height.coerceAtLeast(1), true)
    }

    /** The upright pixel size of the image at [path] (as [getBitmap] gives it), read without decoding it. */
    fun sourceSizeOf(path: String): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        val quarterTurn = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
        return if (quarterTurn) Size(options.outHeight, options.outWidth) else Size(options.outWidth, options.outHeight)
    }

    /**
     * The part of the picture at [path] inside the crop's quad, straightened to a rectangle. The
     * quad is given in the size the picture was shown at (turned by the crop's rotation and fitted
     * to its output size).
     */
    fun crop(path: String, image: CropImage): Bitmap {
        val source = checkNotNull(PdfFiles.loadRotatedBitmap(image.rotate, path))
        val shown = ImageSizes.fitInside(ImageSizes.rotatedSize(image.sourceSize, image.rotate), image.outputSize)
        val sx = if (shown.width > 0) source.width / shown.width.toFloat() else 1f
        val sy = if (shown.height > 0) source.height / shown.height.toFloat() else 1f
        val points = listOf(image.quad.topLeft, image.quad.topRight, image.quad.bottomRight, image.quad.bottomLeft)
            .map { PointF(it.x * sx, it.y * sy) }
        // Taken by where they are shown: a turn moves each named corner with the picture (its top-left
        // then shows at the top right), so the corner nearest the origin is the one mapped to the page's top-left.
        val corners = listOf(points.minBy { it.x + it.y }, points.maxBy { it.x - it.y }, points.maxBy { it.x + it.y }, points.maxBy { it.y - it.x })
        val (tl, tr, br, bl) = corners
        val width = max(hypot(tr.x - tl.x, tr.y - tl.y), hypot(br.x - bl.x, br.y - bl.y)).toInt().coerceAtLeast(1)
        val height = max(hypot(bl.x - tl.x, bl.y - tl.y), hypot(br.x - tr.x, br.y - tr.y)).toInt().coerceAtLeast(1)
        val src = corners.flatMap { listOf(it.x, it.y) }.toFloatArray()
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(src, 0, dst, 0, 4) }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        source.recycle()
        return result
    }
}
