package app.pdflist

import com.shockwave.pdfium.PdfDocument

/** One outline entry of the open document, indented by [level]. */
class TableOfContentsItem(val coreTextBox: PdfDocument.Bookmark, val level: Int)
