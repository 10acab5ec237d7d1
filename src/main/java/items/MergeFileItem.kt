package items

import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File

/**
 * One PDF picked for merging. The merger reads [_sourceDocument]; a file that PdfBox cannot open
 * without a password counts as locked.
 */
data class MergeFileItem(val file: File, val uri: Uri) {
    val _sourceDocument: Any get() = file

    val isLocked: Boolean
        get() = try {
            PDDocument.load(file).close()
            false
        } catch (e: InvalidPasswordException) {
            true
        }
}
