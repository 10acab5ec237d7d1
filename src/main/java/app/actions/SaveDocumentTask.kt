/*
 * Writes the open PDF with every tool's edits applied, either to its existing path or to a file
 * named after the title in the documents directory. It then stores a new random Glide key for that
 * path, rescans documents and shows an ad on the main thread.
 */
package app.actions

import app.pdf.PdfStorage
import app.prefs.GlideFileKeyStore
import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.DocumentSaver
import java.io.File

suspend fun saveDocument(activity: PdfActivity) {
    // Nothing is saved when the content resolver returns no stream.
    val stream = activity.contentResolver.openInputStream(activity.uri) ?: return
    stream.use {
        val binding = activity.binding
        val filePath = activity.documentPath
        val file = if (filePath != null) File(filePath) else File(PdfStorage.documentsDir, binding.title.text.toString())
        DocumentSaver.save(DocumentSaver(PdfStorage.openEncrypted(stream, activity.password)), file) {
            binding.interceptor.tools.forEach { it.writeToDocument(this) }
        }
        GlideFileKeyStore.putRandomKey(activity.glideMetaKeys, file.absolutePath)
        activity.docFileSource.startScan()
        withContext(Dispatchers.Main) { showInterstitialAd(activity) }
    }
}
