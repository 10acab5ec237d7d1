package pdf

import kotlinx.coroutines.CoroutineScope
import scopes.RenderScope

// Releases the loader's worker, its open renderers and its cached files.
fun clearCache(scope: CoroutineScope, cache: PdfLoader) {
    (cache.worker.channel as jk.e_2).a(null)

    val workerScope = cache.worker.scope as RenderScope?
    if (workerScope != null) {
        hk.f0_2.g(workerScope, null)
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
