/*
 * Queries MediaStore for external images, newest modification first, and publishes the file paths
 * that end in a known image extension into the owner's folder state. A LinkedHashSet drops
 * repeated paths and keeps each one at its first, newest position. If the query returns a null
 * cursor, nothing is emitted and the state keeps its previous value.
 */
package app.pdf.scan

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.pdf.open.imageExtensions
import java.util.LinkedHashSet

internal class FolderScanCoroutine(
    private val owner: FolderViewModel
) {
    suspend fun invokeSuspend() {
        val resolver: ContentResolver = owner.context.contentResolver
        val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        // use closes the cursor when the loop ends, even if it throws.
        resolver.query(imageUri, projection, null, null, sortOrder)?.use { cursor: Cursor ->
            val pathList = LinkedHashSet<String>()
            while (cursor.moveToNext()) {
                // If the DATA column is missing, only this row is skipped and the scan goes on.
                val pathColumn = try {
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                } catch (e: Exception) {
                    continue
                }

                val path = if (cursor.isNull(pathColumn)) null else cursor.getString(pathColumn)

                // Rows with a null DATA value are dropped. Because case is ignored, a path ending
                // in .JPG matches an extension entry .jpg.
                if (path != null) {
                    // Keep only paths that end in one of the known extensions
                    if (imageExtensions.any { extension -> path.endsWith(extension, ignoreCase = true) }) {
                        pathList.add(path)
                    }
                }
            }

            // An empty result still emits, replacing the state with an empty wrapper.
            val folders = pathList.toList()
            owner.foldersMutable.emit(UniqueListWrapper(folders))
        }
    }
}
