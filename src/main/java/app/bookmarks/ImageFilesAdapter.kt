package app.bookmarks

import app.data.PdfFile

class ImageFilesAdapter : FileListAdapter() {

    override fun onFilesLoaded(files: List<PdfFile>) {
        // Only files for which isProtected() is true are listed.
        val filteredFiles = files.filter { it.isProtected() }
        recyclerAdapter.submit(filteredFiles)
    }
}
