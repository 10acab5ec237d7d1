/*
 * Presents folders: the list from the repository's errorPublic flow is cut to folders that hold at
 * least one PDF and ordered by the folder sort preference, then each folder's subfolders is
 * refilled with its files ordered by the file sort preference.
 */
package app.pdflist2

import androidx.lifecycle.viewModelScope
import app.data.Folder
import app.data.PdfFile
import app.pdf.scan.PdfRepository
import app.pdf.scan.SortOption
import app.prefs.AppStatePreferences
import app.sorting.SortComparator
import app.util2.DisplayUtils
import kotlinx.coroutines.launch

class AllPdfsViewModel(pdfCache: PdfRepository, val prefApp: AppStatePreferences) : PdfListViewModel(pdfCache.errorPublic, prefApp.sortFolderByFlow) {
    init {
        viewModelScope.launch { observePrefs(this@AllPdfsViewModel) }
    }

    override fun applyFilter() {
        // Each item is cast to Folder, so the incoming list must hold only folders.
        allItems = visibleItems.filter { (it as Folder).pdfList.isNotEmpty() }
    }

    override fun applySort() {
        val items = allItems
        val sorted = when (prefApp.sortFolderBy) {
            SortOption.NameAZ -> items.sortedWith(SortComparator(3))
            SortOption.NameZA -> items.sortedWith(SortComparator(6))
            SortOption.Newest -> items.sortedWith(SortComparator(7))
            SortOption.Oldest -> items.sortedWith(SortComparator(4))
            SortOption.Largest -> items.sortedWith(SortComparator(8))
            SortOption.Smallest -> items.sortedWith(SortComparator(5))
        }
        allItems = sorted
        // Uses sortBy, not sortFolderBy, so file order inside a folder follows the file
        // preference.
        for (folder in sorted as List<Folder>) {
            folder.subfolders = DisplayUtils.sortFiles(folder.pdfList as List<PdfFile>, prefApp.sortBy)
        }
    }
}
