package app.actions

import app.pdf.open.wrapPath
import app.pdf.scan.DocumentRepository
import app.pdf.scan.PdfCallback
import app.util2.DbUtil
import com.easy.apps.pdfreader.activity.ImageSelectionActivity

suspend fun ImageSelectionActivity.loadImagePaths(){
    // Paths are wrapped before going to the database. An empty list is still passed on.
    val files = imageAdapter.paths.map { it.wrapPath() }
    (selectionMap.value as DocumentRepository).also {
        // This runs on the repository's database. The caller moves it to IO.
        DbUtil.execute(it.database, PdfCallback(it, 0, files))
    }
}
