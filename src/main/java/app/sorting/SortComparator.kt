package app.sorting

import app.data.Folder
import java.io.File

/**
 * Orders folders: kind 3 name A-Z, 6 name Z-A, 7 newest, 4 oldest, 8 most files, 5 fewest files.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as Folder
        val y = b as Folder
        return when (kind) {
            3 -> x.folderName.compareTo(y.folderName, true)
            6 -> y.folderName.compareTo(x.folderName, true)
            7 -> File(y.path).lastModified().compareTo(File(x.path).lastModified())
            4 -> File(x.path).lastModified().compareTo(File(y.path).lastModified())
            8 -> y.pdfCount.compareTo(x.pdfCount)
            else -> x.pdfCount.compareTo(y.pdfCount)
        }
    }
}
