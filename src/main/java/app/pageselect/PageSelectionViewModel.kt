/*
 * Holds the current PdfLoader in a state flow that is set by loadPdfPages, which also marks the
 * view model loaded. Collectors attach through observeFlow, which skips null values. loadDocument
 * waits for the first non-null loader. When the view model is cleared, it closes and clears the
 * loader.
 */
package app.pageselect

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pdf.PdfLoader

class PageSelectionViewModel : ViewModel() {
    val stateFlow = MutableStateFlow<PdfLoader?>(null)
    var loaded: Boolean = false

    suspend fun loadDocument(file: File): PdfRenderer {
        var result: PdfRenderer? = null
        // Takes the renderer of the file from the first loader, then stops observing
        observeFlow(viewModelScope) { loader ->
            result = loader.renderers[file.absolutePath]
            // Cancels the collector, which lets the join return.
            cancel()
        }.join()
        // Throws if the published loader has no renderer under this file's absolute path.
        return result!!
    }

    fun observeFlow(scope: CoroutineScope, block: CoroutineScope.(PdfLoader) -> Unit): Job {
        return scope.launch {
            // Collecting a StateFlow never ends on its own, so the returned job runs until it or
            // its scope is cancelled.
            stateFlow.collect { loader -> if (loader != null) block(this, loader) }
        }
    }

    override fun onCleared() {
        val loader = stateFlow.value
        loader?.close()
        stateFlow.value = null
    }
}

/** Opens [file] for its page thumbnails and publishes the loader to [viewModel]. */
fun loadPdfPages(file: File, viewModel: PageSelectionViewModel) {
    val loader = PdfLoader(mapOf(file.absolutePath to file))
    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    // On a failed open, the descriptor is closed before rethrowing; on success, the renderer takes
    // ownership of it.
    loader.renderers[file.absolutePath] = try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }
    viewModel.loaded = true
    // Setting the value emits the loader to all active collectors.
    viewModel.stateFlow.value = loader
}
