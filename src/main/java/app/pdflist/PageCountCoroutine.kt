package app.pdflist

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.data.PdfFile
import app.prefs.PrefsHolder
import app.util.ViewUtils

/**
 * Runs on the IO dispatcher. Any failure yields -1, which showCount shows as the lock icon. A
 * successful count is cached under the file path, so later binds skip the renderer.
 */
suspend fun countPages(item: PdfFile, holder: PdfViewHolder) {
    var currentPageCount = 0

    // The descriptor is closed even when the renderer can't open the file.
    currentPageCount = try {
        ParcelFileDescriptor.open(item.file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
            PdfRenderer(fd).use {
                it.pageCount
            }
        }.also {
            PrefsHolder.instance.prefStore().write(it, item.path)
        }
    } catch (e: Exception) {
        -1
    }

    // The holder may have been rebound while counting. Only a row still showing this file gets the
    // result, checked on the main thread where rebinding happens.
    ViewUtils.withMainContext {
        if (item == holder.item) {
            holder.showCount(currentPageCount)
        }
    }
}
