package app.main

import android.content.Intent
import app.pdf.scan.PdfCallback
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import kotlinx.coroutines.withContext

suspend fun scanPrepareCoroutine(activity: MainActivity, documents: List<Any?>) {
    val pdfRepository = activity.getPreparedDatabase()
    withContext(
        pdfRepository.dispatcher,
        PdfCallback(pdfRepository, 0, documents)
    )
    // Runs only after withContext returns, so the PdfCallback work on the repository dispatcher
    // has completed before the activity starts.
    activity.startActivity(Intent(
        activity,
        ImagePrepareActivity::class.java
    ).apply { putExtra("prepared_from_scanner", true) })
}
