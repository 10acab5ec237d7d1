/*
 * Delivers a local file to the callback as a file-scheme Uri.
 */
package app.pdf.open

import android.net.Uri
import java.io.File

class FileUriCallback(private val callback: (Uri) -> Unit, private val file: File) {
    fun run() {
        callback(Uri.fromFile(file))
    }
}
