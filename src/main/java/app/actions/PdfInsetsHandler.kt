/*
 * A two-argument callback with two uses picked by branch. Branch 0 takes an inset in the first
 * argument and sizes the status bar frame of the PdfActivity held in first, then posts the
 * runnable held in second. Any other branch opens a PdfRenderer for the File held in second. It
 * caches the renderer in the loader and stores it in the reference held in first, then cancels the
 * given scope.
 */
package app.actions

import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import pdf.PdfLoader
import com.easy.apps.pdfreader.activity.PdfActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PdfInsetsHandler(val first: Any?, val branch: Int, val second: Any?) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                p1 as Int
                p2 as Int
                with(first as PdfActivity) {
                    val binding = this.binding
                    val frame = binding.statusBarFrame
                    val params = frame.layoutParams as ViewGroup.MarginLayoutParams
                    val frameHeightValue = params.height
                    // Reads the platform status_bar_height dimension. If that is missing, it uses
                    // the top of the visible display frame, and if either call throws, it falls
                    // back to 36 dp.
                    val realStatusBarHeight = try {
                        val resources = this.resources
                        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                        if (resourceId > 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else {
                            val rect = Rect()
                            window.decorView.getWindowVisibleDisplayFrame(rect)
                            rect.top
                        }
                    } catch (ignored: Exception) {
                        (36 * resources.displayMetrics.density).toInt()
                    }
                    // The frame takes the largest of the inset, its current height and the
                    // measured height, so it does not shrink below its current height; for example
                    // inset 63, current 0 and resource 72 give 72.
                    params.height = listOf(p1, frameHeightValue, realStatusBarHeight).max()
                    frame.layoutParams = params
                    val runnable = second as (() -> Unit)
                    // The runnable is posted to the root view, so it runs after this call returns
                    // instead of during it.
                    binding.root.post { runnable() }
                }
            }
            else -> {
                // Opens a renderer for the file, caches it and hands it back before stopping the collecting scope.
                val scope = p1 as CoroutineScope
                val loader = p2 as PdfLoader
                val file = second as File
                val filePath = file.absolutePath
                // The descriptor is opened read-only; if PdfRenderer construction fails, it is
                // closed here before rethrowing, because nothing else holds it yet.
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val newRenderer = try {
                    PdfRenderer(fd)
                } catch (e: Throwable) {
                    fd.close()
                    throw e
                }
                // The renderer is cached under the file's absolute path before it is published
                // through the reference.
                loader.renderers.put(filePath, newRenderer)
                (first as Ref.ObjectRef<PdfRenderer>).element = newRenderer
                scope.cancel(null)
            }
        }
    }
}
