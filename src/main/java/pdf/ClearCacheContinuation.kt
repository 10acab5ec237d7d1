package pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Releases the loader's worker, its open renderers and its cached files.
fun clearCache(scope: CoroutineScope, cache: PdfLoader) {
    cache.worker.channel.cancel(null)

    val workerScope = cache.worker.scope
    if (workerScope != null) {
        workerScope.cancel(null)
    }
    cache.worker.scope = null

    // A failing close stops the remaining closes but does not prevent the cached files from being
    // deleted.
    runCatching {
        for (renderer in cache.renderers.values) {
            renderer.close()
        }
    }
    for (file in cache.cachedFiles) {
        file.delete()
    }
}
