package app.pdf.archive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that reads one page and then tells [onLoaded], on the main thread,
 * whether that page produced any cached text.
 */
fun pageLoadTask(
    reader: PasswordTextReader,
    pageIndex: Int,
    onLoaded: ((Boolean) -> Any?)?
): suspend CoroutineScope.() -> Unit = {
    reader.fetchPage(pageIndex)
    val collection = reader.pageCache[pageIndex]
    val success = !(collection == null || collection.isEmpty())

    if (onLoaded != null) {
        // Reports false when the page has no cache entry or an empty one. The callback runs on
        // Dispatchers.Main so it can touch views.
        withContext(Dispatchers.Main) {
            onLoaded(success)
        }
    }
}
