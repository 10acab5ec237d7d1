package pdf

import java.io.File
import app.util2.protectDocument
import com.tom_roush.pdfbox.pdmodel.PDDocument

class DocumentSaver(val document: PDDocument) {

    companion object {

        @JvmStatic
        fun save(saver: DocumentSaver, destination: File, configuration: DocumentSaver.() -> Unit) {
            // The configuration runs before the flags below, so it cannot undo them.
            configuration(saver)
            val document = saver.document
            document.isAllSecurityToBeRemoved = true
            if (!"".isBlank())
                document.protectDocument("")
            document.save(destination)
            // The document is closed after saving, so the saver cannot be reused.
            document.close()
        }
    }
}
