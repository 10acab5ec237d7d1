/*
 * Filters PDF files by query as a case-insensitive substring of the name, then sorts them by the
 * file sort preference.
 */
package app.pdflist2

import app.data.PdfFile
import app.prefs.AppStatePreferences
import app.util2.DisplayUtils
import kotlinx.coroutines.flow.Flow
import java.util.Locale

abstract class SearchableViewModel(pdfFlow: Flow<List<Any?>>, val prefs: AppStatePreferences) : PdfListViewModel(pdfFlow, prefs.sortByFlow) {
    override fun applyFilter() {
        allItems = if (query.length > 0) {
            // Locale.ROOT keeps lowercasing independent of the device language, so the query and
            // the names are compared the same way.
            val lowerQuery = query.lowercase(Locale.ROOT)
            visibleItems.filter {
                val lower = (it as PdfFile).name.lowercase(Locale.ROOT)
                lower.contains(lowerQuery, false)
            }
        } else {
            visibleItems.toList()
        }
    }

    override fun applySort() {
        allItems = DisplayUtils.sortFiles(allItems, prefs.sortBy)
    }
}
