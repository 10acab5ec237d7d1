package items

import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * One PDF picked for merging. The merger reads [_sourceDocument]; a file that PdfBox cannot open
 * with the [password] given for it (none at first) counts as locked.
 */
data class MergeFileItem(val file: File, val uri: Uri) {
    /** The password the user gave for this file; kept with the item, left out of equals. */
    var password: String? = null

    /** The file itself, or for a file given a password, its pages opened with it and saved without the lock. */
    val _sourceDocument: Any
        get() = password?.let { pass ->
            val unlocked = ByteArrayOutputStream()
            PDDocument.load(file, pass).use { it.isAllSecurityToBeRemoved = true; it.save(unlocked) }
            unlocked.toByteArray().inputStream()
        } ?: file

    val isLocked: Boolean
        get() = try {
            PDDocument.load(file, password ?: "").close()
            false
        } catch (e: InvalidPasswordException) {
            true
        }
}
