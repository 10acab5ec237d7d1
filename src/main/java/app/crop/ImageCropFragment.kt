/*
 * Shows one image for cropping, with a draggable corner quad over its thumbnail, both sized from
 * crop data held in an activity-scoped CropImagesViewModel. created loads the thumbnail, forwards
 * quadView changes and subscribes to view-model updates for this path, which redraw through
 * updateLayout. onResume registers result listeners that rotate the stored crop, reset the corners
 * to the full frame, or rerun automatic cropping, all keyed by the same image path.
 */
package app.crop

import android.graphics.PointF
import android.os.Bundle
import android.util.Size
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.pdf.scan.PdfQueryLambda
import app.pdf.ui2.DeferredAction
import app.serialization.Quad
import androidx.lifecycle.ViewModelLazy
import app.actions.FileRenameCallback
import app.serialization.CropImage
import app.thumbnail.ThumbnailLoader
import app.util2.ImageSizes
import app.util2.createLazy
import app.util2.hide
import app.util2.show
import ads.interstitial.FunctionAdapter
import com.easy.apps.commons.ui.CommonFragment
import com.easy.apps.pdfreader.databinding.FragmentImageCropBinding
import util.listenForResult
import kotlinx.coroutines.launch
import java.io.File

class ImageCropFragment : CommonFragment<FragmentImageCropBinding>() {

    /**
     * Scoped to the activity's store, so every fragment of the same activity reads and updates one
     * shared crop map.
     */
    val viewModel: CropImagesViewModel by ViewModelLazy<CropImagesViewModel>(
        CropImagesViewModel::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })
    private val pathArg: String by createLazy(DeferredAction(2, this))
    /**
     * Used as the map key, the prefs key and the thumbnail file, so all handlers act on the same
     * image.
     */
    fun getImagePath() = pathArg

    init {
        try {
            System.loadLibrary("opencv_java4")
        } catch (e: Throwable) {
            // a failed native library load is ignored
        }
    }


    override fun created(bundle: Bundle?) {
        binding.run {
            ThumbnailLoader.loadThumbnail(imageView, File(getImagePath()), PdfQueryLambda(12))
            // Both collectors run in lifecycleScope and are cancelled when the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch {
                quadView.quadFlow.collect(FunctionAdapter(2, this@ImageCropFragment))
            }
            lifecycleScope.launch {
                with(viewModel) {
                    // updateLayout is passed as the callback, so each update for this path resizes
                    // the frames and resets rotation and corners.
                    imageUpdates(getImagePath(), this@ImageCropFragment::updateLayout)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        listenForResult("rotate") { _, bundle ->
            val stepRotation = bundle.getInt("angle", 0)
            val viewModel = viewModel
            // If the map has no entry for this path, nothing is changed or written.
            viewModel.update { map ->
                var imageData = map[getImagePath()]
                if (imageData != null) {
                    imageData = imageData.duplicate()
                    val oldRotation = imageData.rotate
                    val oldSize = ImageSizes.fitInside(
                        ImageSizes.rotatedSize(imageData.sourceSize, oldRotation),
                        imageData.outputSize
                    )
                    // Adding 360 keeps the sum non-negative for steps down to -360: 0 plus -90
                    // gives 270, and 270 plus 90 gives 0.
                    val newRotation = (oldRotation + stepRotation + 360) % 360
                    imageData.rotate = newRotation
                    val newSize = ImageSizes.fitInside(
                        ImageSizes.rotatedSize(imageData.sourceSize, newRotation),
                        imageData.outputSize
                    )
                    val quad = imageData.quad
                    val clockwise = stepRotation > 0
                    // tempSize is the old shown size with its sides swapped, the frame that a
                    // quarter turn produces before rescaling.
                    val tempSize = Size(oldSize.height, oldSize.width)

                    for (corner in arrayOf(
                        quad.topLeft,
                        quad.topRight,
                        quad.bottomRight,
                        quad.bottomLeft
                    )) {
                        val x: Float
                        val y: Float

                        // Positive steps take the clockwise mapping, and any other value takes the
                        // counterclockwise one; with tempSize 300x400, corner (100, 50) becomes
                        // (250, 100) clockwise or (50, 300) counterclockwise.
                        if (clockwise) {
                            x = tempSize.width - corner.y
                            y = corner.x
                        } else {
                            x = corner.y
                            y = tempSize.height - corner.x
                        }

                        // Scales the turned corner into the new fitted size; if newSize is 200
                        // high against tempSize's 400, (250, 100) becomes (125, 50).
                        val scale = newSize.height.toFloat() / tempSize.height
                        corner.x = x * scale
                        corner.y = y * scale
                    }
                    map[getImagePath()] = imageData

                    // Written inside the update lambda, so prefs receives the same rotated data
                    // just placed in the map.
                    viewModel.prefs.write(imageData, getImagePath())
                }
            }
        }

        listenForResult("no_crop") { _, _ ->
            binding.quadView.let {
                // Corners take quadView's own pixel size, while the frame size passed with them
                // comes from sourceFrame.
                val w = it.width.toFloat()
                val h = it.height.toFloat()
                val quad =
                    Quad(PointF(0f, 0f), PointF(w, 0f), PointF(w, h), PointF(0f, h))
                it.setCorners(quad, binding.sourceFrame.let { view ->
                    Size(
                        view.width,
                        view.height
                    )
                })
            }
        }
        listenForResult("rescan") { _, _ ->
            lifecycleScope.launch {
                // autoCrop suspends, so the bar stays visible until it returns.
                binding.progressBar.show()
                with(viewModel) {
                    autoCrop(getImagePath())
                }
                binding.progressBar.hide()
            }
        }
    }

    /**
     * Shows the crop state: the picture's frame and the corners' frame take the size the picture is
     * shown at, and the picture, turned about its centre by the crop's rotation, fills its frame.
     */
    fun updateLayout(image: CropImage) {
        val size = ImageSizes.fitInside(ImageSizes.rotatedSize(image.sourceSize, image.rotate), image.outputSize)
        // The image view is sized before its rotation is applied, so it takes the size rotatedSize
        // gives for the fitted frame and the crop's angle.
        val unturned = ImageSizes.rotatedSize(size, image.rotate)
        binding.sourceFrame.updateLayoutParams { width = size.width; height = size.height }
        binding.quadFrame.updateLayoutParams { width = size.width; height = size.height }
        binding.imageView.updateLayoutParams { width = unturned.width; height = unturned.height }
        binding.imageView.rotation = image.rotate.toFloat()
        binding.quadView.setCorners(image.quad, size)
    }

    /** Keeps corners the user moved (FileRenameCallback's crop-quad kind). */
    fun saveQuad(quad: Quad) {
        viewModel.update { FileRenameCallback(getImagePath(), quad, viewModel, 2)(it) }
    }
}
