/*
 * Fills in the crop state of each entry and reports progress after every picture. It reuses the
 * state saved in the view model's store, or else detects corners on the picture scaled to
 * sourceSize. It then saves the state and puts it in the view model's map.
 */
package app.crop

import android.util.Size
import app.actions.UpdateProgressCoroutine
import app.pdf.scan.ProgressInfo
import app.serialization.CropImage
import app.util2.DbUtil
import app.util2.ImageSizes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetectAllCorners(
    private val entries: Set<Map.Entry<String, CropImage>>,
    private val viewModel: CropImagesViewModel,
    private val sourceSize: Size,
    private val source: UpdateProgressCoroutine,
    private val mode: Int,
) {

    suspend fun run() {
        for (index in entries.withIndex()) {
            val (path, item) = index.value
            var cropImage = item.copy()

            // A stored crop wins over the entry's own state, so detection runs only for pictures
            // never saved before.
            val image = viewModel.prefs.read(path) as CropImage?
            if (image == null) {
                val bitmap = checkNotNull(DbUtil.getBitmap(path))
                val window = DbUtil.scaleBitmap(bitmap, sourceSize)
                cropImage.quad = CornerDetector.detect(window)
                cropImage.sourceSize = Size(window.width, window.height)
            } else {
                cropImage = image
                cropImage.sourceSize = ImageSizes.fitInside(
                    DbUtil.sourceSizeOf(path),
                    sourceSize
                )
            }

            cropImage.outputSize = sourceSize
            viewModel.prefs.write(cropImage, path)

            viewModel.update { it[path] = cropImage }

            // Progress counts from 1, so after the third entry it reports 3.
            withContext(Dispatchers.Main) {
                (source as suspend (ProgressInfo) -> Unit)(ProgressInfo(index.index + 1, mode))
            }
        }
    }
}
