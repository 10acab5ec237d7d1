/*
 * Builds a FolderViewModel from the fragment's pdfCache, fileRepository and folderPath, whatever
 * modelClass is requested, and returns it cast to T.
 */
package app.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pdflist2.FolderViewModel

class FolderViewModelFactory(
    private val fragment: FolderFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FolderViewModel(
            fragment.pdfCache,
            fragment.fileRepository,
            fragment.folderPath
        ) as T
    }
}
