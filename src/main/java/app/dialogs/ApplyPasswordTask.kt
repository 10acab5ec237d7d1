/*
 * Re-encrypts a PDF on disk with a new password and saves it over the same file, then runs
 * PasswordSaveTask on the main thread; any failure shows an error there instead and clears the
 * dialog's ready flag.
 */
package app.dialogs

import app.pdf.PdfStorage
import app.util2.protectDocument
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ApplyPasswordTask(
    private val dialog: ChangePasswordDialog,
    private val newPassword: String
) {
    suspend fun run() {
        // Encrypt PDF with new password
        try {
            val path = dialog.filePath
            val oldPass = dialog.currentPassword
            val file = File(path)
            val memorySetting = PdfStorage.memoryCacheConfig()

            val doc = if (!file.exists()) {
                PDDocument(memorySetting)
            } else {
                // The current password from the dialog opens an already protected file; a wrong
                // one throws and lands in the catch below.
                PDDocument.load(file, oldPass, memorySetting)
            }

            doc.use {
                doc.protectDocument(newPassword)
                doc.save(file)
            }
        } catch (t: Exception) {
            t.printStackTrace()
            withContext(Dispatchers.Main) { showPasswordError(dialog) }
            dialog.ready = false
            return
        }

        // Update cache and broadcast
        withContext(Dispatchers.Main) {
            PasswordSaveTask(dialog, newPassword).run()
        }
    }
}
