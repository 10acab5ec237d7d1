package app.prefs

import android.content.Context
import app.provider.AppContext

class PdfLastPageStore(context: AppContext) {
    /**
     * Separate file from the app preferences, so keys cannot clash.
     */
    val sharedPreferences =
        context.getSharedPreferences("pdf_last_pages" , Context.MODE_PRIVATE)
}
