package app.data

import app.pdf.open.fileNameOf
import java.io.File

data class Folder(
        val path: String,
        val pdfList: List<*>
) {

    val pdfCount = pdfList.size
    val folderName = path.fileNameOf()

    /**
     * Properties declared in the body take no part in equals, hashCode or copy. hidden is read
     * from the filesystem once, at construction.
     */
    var subfolders = listOf<PdfFile>()

    // hidden when the folder or one of its parents is hidden or holds a .nomedia file
    val hidden = File(path).let { file ->
        file.isHidden || File(file.absolutePath, ".nomedia").exists() ||
            generateSequence(file.parentFile) { it.parentFile }.toList()
                .any { parent -> parent.isHidden || File(parent.absolutePath, ".nomedia").exists() }
    }
}
