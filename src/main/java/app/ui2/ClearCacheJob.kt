/*
 * Refreshes the imported database, deletes the prepared images, clears the crop preferences, then
 * on the main thread opens image selection.
 */
package app.ui2

import androidx.core.content.edit
import app.util.ViewUtils
import app.util2.AppCacheUtils
import app.util2.getImportedDatabase

suspend fun ToolsFragment.ClearCacheJob() {
    val context = requireContext()
    context.getImportedDatabase().refresh()
    try {
        // Delete failures are swallowed so the steps below still run.
        AppCacheUtils.getPrepareImagesDir().deleteRecursively()
    } catch (e: Exception) {
    }
    prefCropImage.sharedPreferences.edit {
        clear()
    }
    ViewUtils.withMainContext {
        clearCache()
    }
}
