/*
 * Computes one PdfFile attribute chosen by index: 0 the file length, 1 a formatted size label, 2
 * the last-modified time, any other value a date label.
 */
package app.data

import android.text.format.DateFormat
import app.pdf.ByteCount
import app.pdf.ByteSize
import app.util2.AppContext
import com.easy.apps.pdfreader.R
import java.util.Date

class PdfFileInfoProvider(val file: PdfFile, val index: Int) : () -> Any {
    override fun invoke(): Any = when(index){
            0 -> file.file.length()
            1 -> ByteSize.format(ByteCount(file.size).toByteSize(1))
            2 -> file.file.lastModified()
            else -> {
            // Both days are compared as yyyyMMdd numbers; the distinct fallbacks -3 and -1 keep
            // two failed parses from counting as today or yesterday.
            val today = DateFormat.format("yyyyMMdd", Date()).toString().toLongOrNull() ?: -3L
            val fileLastModified = DateFormat.format("yyyyMMdd", file.lastModified)
                .toString()
                .toLongOrNull() ?: -1L
             when {
             fileLastModified == today -> {
                 AppContext.get().resources.getString(R.string.today)
             }
             fileLastModified == today - 1 -> {
                 AppContext.get().resources.getString(R.string.yesterday)
             }
             else -> {
                 android.text.format.DateFormat.format("dd MMMM, yyyy", file.lastModified)
                     .toString()
             }
         }
        }
    }
}
