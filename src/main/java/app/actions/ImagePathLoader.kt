/*
 * Copies the adapter's selected items, cast to String paths and wrapped, into the selection
 * repository, replacing its previous contents.
 */
package app.actions

import app.pdf.open.wrapPath
import app.pdf.scan.DocumentRepository
import com.easy.apps.pdfreader.activity.ImageSelectionActivity

suspend fun ImageSelectionActivity.loadImagePaths(){
    val files = imageAdapter.selectedItems.map { (it as String).wrapPath() }
    (selectionMap as DocumentRepository).also {
        it.replaceAll(files)
    }
}
