/*
 * Turns the crop states in the view model's map into JPEGs in the cache, in map order. It then
 * replaces the repository's contents with the new files and emits on the view model's events flow.
 * The paths list collects the files in that same order.
 */
package app.crop

import app.image.JpegWriter
import app.pdf.PdfFiles
import app.pdf.open.wrapPath
import app.pdf.scan.DocumentRepository
import app.util2.AppCacheUtils
import app.util2.AppContext
import app.util2.DbUtil
import java.io.File

class SaveCroppedImages(
    private val viewModel: CropImagesViewModel,
    private val paths: ArrayList<String>,
    private val results: DocumentRepository,
) {

    suspend fun run() {
        clearPrepareImages()

        val iterator = viewModel.imageMap.value.iterator()
        while (iterator.hasNext()) {
            val (path, image) = iterator.next()
            val cropped = try {
                DbUtil.crop(path, image)
            } catch (e: Exception) {
                // If cropping throws, the picture is saved uncropped and with rotation 0. If even
                // loading fails, it is skipped and leaves no entry in paths.
                try {
                    PdfFiles.loadRotatedBitmap(0, path)
                } catch (e: Exception) {
                    null
                }
            }
            if (cropped != null) {
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val parentDir = File(
                    AppContext.getInstance().cacheDir,
                    "prepareImages"
                ).also(File::mkdirs)
                val file = File(parentDir, fileName)
                JpegWriter.save(cropped, file, quality = 90)
                paths += file.absolutePath
                // Recycled once written, so each decoded bitmap is freed before the next one
                // loads.
                cropped.recycle()
            }
        }

        results.replaceAll(paths.map { it.wrapPath() })

        viewModel.events.emit(Unit)
    }

    private fun clearPrepareImages() {
        try {
            AppCacheUtils.getPrepareImagesDir().deleteRecursively()
        } catch (e: Exception) {
            // leftovers from a previous run are not critical
        }
    }
}
