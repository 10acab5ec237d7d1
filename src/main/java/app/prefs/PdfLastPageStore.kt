/*
 * Only opens the private "pdf_last_pages" preferences file; callers read and write it directly.
 */
package app.prefs

import android.content.Context

class PdfLastPageStore(context: Context) {
    val sharedPreferences =
        context.getSharedPreferences("pdf_last_pages" , Context.MODE_PRIVATE)
}
