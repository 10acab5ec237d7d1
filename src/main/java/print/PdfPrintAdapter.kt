/*
 * Sends an existing document, read through the activity's content resolver, to the Android print
 * framework unchanged. Layout reports an unknown page count, so no pagination happens here, and
 * the write step streams the whole file into the framework's descriptor. When the framework ends
 * the job, the supplied finish callback runs.
 */
package print

import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import androidx.fragment.app.FragmentActivity
import java.io.FileOutputStream
import java.io.InputStream

class PdfPrintAdapter(
    private val context: FragmentActivity,
    private val uri: Uri,
    private val finish: () -> Unit
) : PrintDocumentAdapter() {

    override fun onFinish() {
        super.onFinish()
        finish()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle?
    ) {

        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        val info = PrintDocumentInfo.Builder(" file name")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // Layout counts as changed only when the old and new attributes differ, so a repeated
        // identical layout reports no change.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var input: InputStream? = null
        var output: FileOutputStream? = null

        try {
            input = context.contentResolver.openInputStream(uri)
            output = FileOutputStream(destination.fileDescriptor)
            // The requested page ranges are ignored. The entire file is copied in 8192-byte
            // chunks, and cancellation is checked only after the copy ends.
            input?.copyTo(output, 8192)
            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
            Log.e("PDFDocumentAdapter", "Could not write: " + e.localizedMessage)
        } finally {
            // Both streams close here whether the copy succeeded or threw.
            input?.close()
            output?.close()
        }
    }
}
