/*
 * Builds a new PDF at outputFile by passing PdfCallback the image list and, when the checkbox is
 * ticked, the typed password. It then records the file in the main database and the repository
 * before handing off to OpenSavedPdfCoroutine on the main thread.
 */
package app.dialogs

import app.data.PdfFile
import app.pdf.scan.PdfCallback
import app.util2.getMainDatabase
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.DocumentSaver
import java.io.File

internal suspend fun ConvertPdfDialog.convertPdf(outputFile: File, imagesList: List<String>) {
    val password = if (binding.addPassCheckbox.isChecked)
        binding.password.text.toString() else ""
    // Creates any missing parent folders first; the result of mkdirs is not checked.
    outputFile.parentFile?.mkdirs()
    DocumentSaver.save(DocumentSaver(PDDocument()), outputFile) { PdfCallback(imagesList, password)(this) }
    val path = outputFile.absolutePath
    val pdfFile = PdfFile(path)
    requireContext().getMainDatabase().insert(pdfFile)
    pdfCache.savePdfFile(pdfFile)
    withContext(Dispatchers.Main, OpenSavedPdfCoroutine(this, path, null) as suspend CoroutineScope.() -> Any?)
}
