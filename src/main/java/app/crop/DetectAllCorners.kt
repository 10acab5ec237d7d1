package app.crop

import android.graphics.Bitmap
import android.util.Size
import app.actions.UpdateProgressCoroutine
import app.pdf.scan.PdfCallback
import app.pdf.scan.ProgressInfo
import app.serialization.CropImage
import app.util2.BitmapLoader
import app.util2.DbUtil
import app.util2.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.Utils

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
            // The quad and sizes are reassigned on this copy, so the entry passed in is left
            // unchanged.
            var cropImage = item.copy()

            val image = viewModel.prefs.get(path)
            // With no stored crop, corners are found on the image scaled to sourceSize. The scaled
            // size is recorded so that the quad's coordinates refer to it.
            if (image == null) {
                val mat = BitmapLoader.loadMat(0, path)
                val bitmap = Bitmap.createBitmap(mat.b(), mat.m(), Bitmap.Config.ARGB_8888)
                Utils.b(bitmap, mat)
                val window = DbUtil.scaleBitmap(bitmap, sourceSize)
                cropImage.quad = CornerDetector.detect(window)
                cropImage.sourceSize = Size(window.width, window.height)
            } else {
                // A stored crop keeps its quad. Only sourceSize is recomputed, from the file's
                // size scaled to fit.
                cropImage = image
                cropImage.sourceSize = SizeUtils.scale(
                    size = DbUtil.sourceSizeOf(path),
                    maxDimens = sourceSize
                )
            }

            cropImage.outputSize = sourceSize
            viewModel.prefs.put(cropImage, path)

            viewModel.update(
                PdfCallback(
                    path,
                    16,
                    cropImage
                )
            )

            // Progress is reported on Main and counts from 1, so it reports 3 after the third
            // entry.
            withContext(Dispatchers.Main) {
                source(ProgressInfo(index.index + 1, mode))
            }
        }
    }
}
