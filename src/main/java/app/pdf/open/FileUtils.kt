/*
 * Path-string helpers split at the last slash; others wrap a path as a Bundle or PdfFile.
 */
package app.pdf.open

import android.os.Bundle
import androidx.core.os.bundleOf
import app.data.PdfFile

val imageExtensions: HashSet<String> = hashSetOf(".jpg", ".png", ".jpeg")

fun String.fileNameOf(): String {
    val slash = this.lastIndexOf('/')
    return if (slash == -1) this else substring(slash + 1)
}

/**
 * Without a slash the input comes back unchanged, so "a.pdf" is its own parent.
 */
fun String.parentPathOf(): String {
    val slash = lastIndexOf('/')
    return if (slash == -1) this else substring(0, slash)
}

fun String.pathBundle(): Bundle = bundleOf("path" to this)

fun String.wrapPath(): PdfFile = PdfFile(this)
