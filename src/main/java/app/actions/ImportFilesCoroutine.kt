package app.actions

import app.data.PdfFile
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import java.io.File

/**
 * Adds the files of a further scan to the prepared images; the prepare screen shows them from there.
 * The scanner's flow hands them over as PdfFile, whatever element type the caller's cast names.
 */
class ImportFilesCoroutine(private val activity: ImagePrepareActivity, private val files: List<*>) {
    suspend operator fun invoke() {
        activity.getPreparedDatabase().insertAll(files.map { it as? PdfFile ?: PdfFile((it as File).absolutePath) })
    }
}
