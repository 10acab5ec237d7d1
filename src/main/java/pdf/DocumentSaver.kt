package pdf

import java.io.File
import app.util2.protectDocument
import com.tom_roush.pdfbox.pdmodel.PDDocument

class DocumentSaver(val document: PDDocument) {

    companion object {

        @JvmStatic
        fun save(saver: DocumentSaver, destination: File, configuration: DocumentSaver.() -> Unit) {
            val document = saver.document
            // Security is dropped before the configuration runs, so a configuration that protects
            // the document (a password chosen when converting) keeps its protection.
            document.isAllSecurityToBeRemoved = true
            try {
                configuration(saver)
                if (!"".isBlank())
                    document.protectDocument("")
                document.save(destination)
            } finally {
                // The document is closed after saving, so the saver cannot be reused.
                document.close()
            }
        }
    }
}
