/*
 * Describes one PDF on disk by path, deriving its name and parent path at construction and
 * obtaining its length, last-modified time, a formatted size label and a date label through
 * PdfFileInfoProvider holders. Equality and hashing combine path, size and last-modified time, so
 * comparing two instances reads those holders.
 */
package app.data

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.pdf.open.fileNameOf
import app.pdf.open.parentPathOf
import app.util2.createLazy
import java.io.File

data class PdfFile(
    val path: String
) {
    val name: String
    val normalizedPath: String
    var currentPage = -1
    init {

        // file is a getter over path, so it is usable here even though declared further down.
        name = file.name

        file.name.let {
            val lastIndex = it.lastIndexOf(".")
            if (lastIndex != -1) {
                it.substring(0, lastIndex)
            }
        }

        normalizedPath = path.parentPathOf()
    }

    val parentKey = normalizedPath.fileNameOf()

    private val sizeHolder = createLazy<Any>(PdfFileInfoProvider(this, 0))
    val thumbnail by createLazy<String>(PdfFileInfoProvider(this, 1))
    private val lastModifiedHolder = createLazy<Any>(PdfFileInfoProvider(this, 2))
    val dateLabel by createLazy<String>(PdfFileInfoProvider(this, 3))

    val lastModified: Long
        get() = (lastModifiedHolder.value as Number).toLong()

    val file: File
        get() = File(path)

    val size: Long
        get() = (sizeHolder.value as Number).toLong()

    /**
     * Reports true only when opening the PDF throws SecurityException, which PdfRenderer raises
     * for password-protected files; any other failure yields false.
     */
    val isProtected: Boolean
        get() {
            var boolean: Boolean = false
            try {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { PdfRenderer(it).close() }
            }catch (e: Exception){
                if(e is SecurityException)
                    boolean = true
            }
            return boolean
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PdfFile
        if (path != other.path) return false
        if (size != other.size) return false
        return lastModified == other.lastModified
    }

    /**
     * Uses the same three values as equals, so equal files hash alike.
     */
    override fun hashCode(): Int {
        val hashCode = path.hashCode()
        val withModified = lastModified.hashCode() + hashCode
        return size.hashCode() + withModified
    }
}
