package app.actions

import app.data.PdfFile
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import java.io.File

/** Adds the files of a further scan to the prepared images; the prepare screen shows them from there. */
class ImportFilesCoroutine(private val activity: ImagePrepareActivity, private val files: List<File>) {
    suspend operator fun invoke() {
        activity.getPreparedDatabase().insertAll(files.map { PdfFile(it.absolutePath) })
    }
}
