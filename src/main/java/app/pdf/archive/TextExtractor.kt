package app.pdf.archive

import app.text.TextBlock
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition

/**
 * Collects the glyph boxes of the pages it is run over into the reader's page cache: one
 * TextBlock per glyph, in page units with y growing downwards, words kept apart by space blocks.
 */
class TextExtractor(private val reader: PasswordTextReader) : PDFTextStripper() {

    override fun startPage(page: PDPage) {
        reader.lines.clear()
        super.startPage(page)
    }

    override fun writeString(text: String, textPositions: List<TextPosition>) {
        val blocks = ArrayList<TextBlock>()
        for (p in textPositions) {
            blocks.add(TextBlock(p.unicode, p.xDirAdj, p.yDirAdj - p.heightDir, p.widthDirAdj, p.heightDir))
        }
        reader.lines.add(PasswordTextReader.mergeRuns(reader, blocks))
        super.writeString(text, textPositions)
    }

    override fun endPage(page: PDPage) {
        reader.pageCache[currentPageNo - 1] = reader.lines.flatten()
        super.endPage(page)
    }
}
