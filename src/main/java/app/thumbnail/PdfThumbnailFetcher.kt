/*
 * Produces a Bitmap for Glide from the first page of a PDF, reusing a cached image file when one
 * already exists. On a miss, loadData renders page 0 at its native size and scales it to at most
 * 1.5 times the requested width, keeping the aspect ratio. It then hands the bitmap to the
 * callback and writes it to the cache file. Every failure, including a PDF with no pages, is
 * reported through onLoadFailed rather than thrown to Glide.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.image.JpegWriter
import app.util2.createSupplierLazy
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback
import com.easy.apps.commons.ui.DispatchingSupplier
import java.io.File
import kotlin.math.min

class PdfThumbnailFetcher(
    loader: PdfThumbnailLoader,
    val path: String,
    val cacheKey: String,
    val width: Int
) :
    DataFetcher<Bitmap> {
    val cacheFile =
        createSupplierLazy<File>(
            DispatchingSupplier(loader, 1, this)
        )

    override fun cleanup() {
        cacheFile.value.delete()
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cancel() {

    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(
        priority: Priority,
        listener: DataCallback<in Bitmap>
    ) {
        try {
            // A hit skips all PDF work and decodes the stored file; a miss renders the page and
            // then fills the cache.
            if (!cacheFile.value.exists()) {
                val descriptor =
                    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                var pdfRenderer: PdfRenderer? = null
                try {
                    pdfRenderer = PdfRenderer(descriptor)
                    // A zero-page document takes the else branch and fails the load instead of
                    // trying to open page 0.
                    if (pdfRenderer.pageCount != 0) {
                        System.currentTimeMillis()
                        val page = pdfRenderer.openPage(0)
                        // The page is closed in finally so the renderer can still be closed
                        // afterwards, even if bitmap allocation or rendering throws.
                        val bitmap = try {
                            Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                .also {
                                    // Mode 1 is PdfRenderer.RENDER_MODE_FOR_DISPLAY.
                                    page.render(it, null, null, 1)
                                }
                        } finally {
                            page.close()
                        }
                        val f = bitmap.height.toFloat() / bitmap.width.toFloat()
                        // The width is capped at 1.5 times the requested width and never enlarged.
                        // For example, a 1000x1500 page with a requested width of 200 gives f =
                        // 1.5 and min(1000, 300) = 300, so the scaled bitmap is 300x450.
                        val min = min(
                            bitmap.width.toFloat(), this.width.toFloat() * 1.5f
                        )
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            min.toInt(),
                            (min * f).toInt(),
                            true
                        )
                        bitmap.recycle()
                        // The caller receives the bitmap before the cache write starts.
                        listener.onDataReady(scaledBitmap)
                        JpegWriter.save(scaledBitmap, cacheFile.value)
                    } else {
                        listener.onLoadFailed(IllegalStateException("PDF has no pages"))
                    }
                } finally {
                    // The renderer is closed before the descriptor it reads from; the null check
                    // covers a PdfRenderer constructor that threw.
                    pdfRenderer?.close()
                    descriptor.close()
                }
            } else {
                listener.onDataReady(BitmapFactory.decodeFile(cacheFile.value.absolutePath))
            }
        } catch (e: Exception) {
            listener.onLoadFailed(e)
        }
    }
}
