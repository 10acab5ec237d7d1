package app.main

import android.content.Intent
import app.data.PdfFile
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.main.MainActivity

suspend fun scanPrepareCoroutine(activity: MainActivity, documents: List<Any?>) {
    val pdfRepository = activity.getPreparedDatabase()
    @Suppress("UNCHECKED_CAST")
    pdfRepository.replaceAll(documents as List<PdfFile>)
    // Runs only after the rows are replaced, so the prepare screen reads the new ones.
    activity.startActivity(Intent(
        activity,
        ImagePrepareActivity::class.java
    ).apply { putExtra("prepared_from_scanner", true) })
}
