package app.crop

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.pdf.PdfFiles
import app.pdf.actions.ActionHandler
import app.pdf.scan.DocumentRepository
import app.serialization.CropImage
import app.util2.DbUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropImagesViewModel(
    val prefs: ImageCropStore,
) : ViewModel() {

    val imageMap = MutableStateFlow(mutableMapOf<String, CropImage>())
    val events = MutableSharedFlow<Unit>()

    /**
     * Copy-on-write with a retry: if another writer swaps the map first, compareAndSet fails and
     * the copy is rebuilt from the newer map.
     */
    fun remove(path: String) {
        while (true) {
            val current = imageMap.value
            val next = LinkedHashMap(current).apply {
                remove(path)
            }
            if (imageMap.compareAndSet(current, next)) {
                break
            }
        }
    }

    /**
     * The action can run more than once when a retry happens.
     */
    fun update(action: (LinkedHashMap<String, CropImage>) -> Unit) {
        while (true) {
            val current = imageMap.value
            val next = LinkedHashMap(current).apply {
                action.invoke(this)
            }
            if (imageMap.compareAndSet(current, next)) {
                break
            }
        }
    }

    /** Starts a fresh crop state (whole-picture quad) for each of [paths]. */
    fun update(paths: List<String>) = update { ActionHandler(27, paths).invoke(it) }

    /** Runs [callback] on [owner]'s scope after each save of the cropped images. */
    fun observeState(owner: LifecycleOwner, callback: () -> Unit) =
        owner.lifecycleScope.launch { observeState(this@CropImagesViewModel, callback) }

    /** Hands [callback] the crop state of [path] each time it changes; suspends until cancelled. */
    suspend fun imageUpdates(path: String, callback: (CropImage) -> Unit) {
        imageMap.mapNotNull { it[path] }.distinctUntilChanged().collect { callback(it) }
    }

    /** Finds the corners of [path] again, in the size its crop is shown at, and stores them. */
    suspend fun autoCrop(path: String) {
        val image = imageMap.value[path] ?: return
        val quad = withContext(Dispatchers.Default) {
            // Found on the picture as shown: turned by the crop's rotation and fitted to its output size.
            val bitmap = checkNotNull(PdfFiles.loadRotatedBitmap(image.rotate, path))
            CornerDetector.detect(DbUtil.scaleBitmap(bitmap, image.outputSize))
        }
        update { map ->
            val updated = image.duplicate(quad)
            map[path] = updated
            prefs.write(updated, path)
        }
    }

    /** Writes the cropped images as JPEG files and records them in [results]. */
    fun saveImages(results: DocumentRepository) {
        viewModelScope.launch(Dispatchers.IO) { SaveCroppedImages(this@CropImagesViewModel, ArrayList(), results).run() }
    }
}
