package pdf

import java.io.File
import pdfdocument.PdfDocument2
import util.protectDocument

class DocumentSaver(val document: PdfDocument2) {

    companion object {

        @JvmStatic
        fun save(saver: DocumentSaver, destination: File, configuration: DocumentSaver.() -> Unit) {
            // The configuration runs before the flags below, so it cannot undo them.
            configuration(saver)
            val document = saver.document
            document.saveImages = true
            if (!"".isBlank())
                document.protectDocument("")
            document.save(destination)
            // The document is closed after saving, so the saver cannot be reused.
            document.close()
        }
    }
}
