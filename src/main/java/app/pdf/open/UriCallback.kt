/*
 * Passes the stored Uri unchanged to the callback when run.
 */
package app.pdf.open

import android.net.Uri

class UriCallback(private val callback: (Uri) -> Unit, private val uri: Uri) {
    fun run() {
        callback(uri)
    }
}
