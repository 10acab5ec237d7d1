package app.dialogs

import app.data.PdfFile
import app.pdf.scan.PdfCallback
import app.util2.getMainDatabase
import le.a_2
import pdf.DocumentSaver
import java.io.File

/**
 * An empty password is passed when the checkbox is off.
 */
internal suspend fun ConvertPdfDialog.convertPdf(outputFile: File, imagesList: List<String>) {
    val password = if (binding.addPassCheckbox.isChecked)
        binding.password.text.toString() else ""
    // Creates missing parent folders before saving.
    outputFile.parentFile?.mkdirs()
    DocumentSaver.save(DocumentSaver(a_2()), outputFile, PdfCallback(imagesList, password))
    val path = outputFile.absolutePath
    val pdfFile = PdfFile(path)
    // The record is stored and cached only after the save returns, then opened on the main thread.
    requireContext().getMainDatabase().insert(pdfFile)
    pdfCache.savePdfFile(pdfFile)
    withMainContext {
        openSavedPdf(path)
    }
}
