package app.crop

import androidx.lifecycle.ViewModel
import app.serialization.CropImage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CropImagesViewModel(
    val prefs: CropPrefs,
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
}
