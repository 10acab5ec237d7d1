package app.bookmarks

import app.data.PdfFile
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageFilesAdapter : HiltFragmentWithContextAlt() {

    override fun submitFiles(files: List<PdfFile>) {
        // Only files for which isProtected is true are listed.
        val filteredFiles = files.filter { it.isProtected }
        adapter.submit(filteredFiles)
    }
}
