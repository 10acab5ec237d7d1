/*
 * Shows only files whose isProtected is false, copied into a new ArrayList before it is handed to
 * the adapter.
 */
package app.bookmarks

import app.data.PdfFile
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VisibleFilesFragment : HiltFragmentWithContext() {
    override fun submitFiles(files: List<PdfFile>) {
        adapter.submit(
            files.filterTo(ArrayList<PdfFile>()) {
                !it.isProtected
            }
        )
    }
}
