/*
 * Limits the list to PDF files whose normalizedPath equals folder, applied after the inherited
 * name search so both filters combine.
 */
package app.pdflist2

import app.data.PdfFile
import app.pdf.scan.PdfRepository
import app.prefs.AppStatePreferences

class FolderViewModel(pdfCache: PdfRepository, prefs: AppStatePreferences, val folder: String) : SearchableViewModel(pdfCache.pdfFilesPublic, prefs) {
    override fun applyFilter() {
        super.applyFilter()
        allItems = allItems.filter { (it as PdfFile).normalizedPath == folder }
    }
}
