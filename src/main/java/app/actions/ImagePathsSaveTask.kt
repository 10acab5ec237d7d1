package app.actions

import app.pdf.open.FileUtils
import app.pdf.scan.PdfCallback
import app.util2.DbUtil
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity

class ImagePathsSaveTask(private val activity: ImagePrepareActivity) {

    suspend fun run() {
        // Blank entries are dropped before each name is mapped to its stored image path; a
        // non-String item fails the cast.
        val imageList = (activity.adapter.dataSet as Iterable<*>)
            .filter { !(it as String).isBlank() }
            .map { FileUtils.getStoredImagePath(it as String) }
        val database = activity.getPreparedDatabase()
        DbUtil.perform(database.db, PdfCallback(database, 0, imageList))
    }
}
