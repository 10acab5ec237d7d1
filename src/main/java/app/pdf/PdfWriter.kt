package app.pdf

import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File

/** Writes parts of an open document as new PDF files. */
class PdfWriter {
    lateinit var source: PDDocument

    /** Writes the pages of [source] at the 0-based indices [range], in that order, to [file]. */
    fun split(file: File, range: List<Int>) {
        PDDocument().use { part ->
            for (index in range) part.importPage(source.getPage(index))
            part.save(file)
        }
    }
}
