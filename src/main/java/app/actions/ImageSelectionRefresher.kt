/*
 * Reloads the selected image paths on IO, then reloads the files on the caller's context and
 * leaves folder mode.
 */
package app.actions

import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageSelectionActivity.refreshImageSelection(){
    withContext(Dispatchers.IO) { loadImagePaths() }
    loadImageFiles()
    isFolderMode = false
}
