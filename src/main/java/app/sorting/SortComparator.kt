package app.sorting

import app.data.Folder
import app.data.PdfFile
import java.io.File

/**
 * Orders files or folders: kind 3 name A-Z, 6 name Z-A, 7 newest, 4 oldest, 8 largest, 5
 * smallest. A folder's size is its file count.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    private fun name(it: Any?) = if (it is Folder) it.folderName else (it as PdfFile).name

    private fun date(it: Any?) = if (it is Folder) File(it.path).lastModified() else (it as PdfFile).lastModified

    private fun size(it: Any?) = if (it is Folder) it.pdfCount.toLong() else (it as PdfFile).size

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> name(a).compareTo(name(b), true)
        6 -> name(b).compareTo(name(a), true)
        7 -> date(b).compareTo(date(a))
        4 -> date(a).compareTo(date(b))
        8 -> size(b).compareTo(size(a))
        else -> size(a).compareTo(size(b))
    }
}
