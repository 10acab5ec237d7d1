package app.counter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pdf.scan.FileScanner
import app.split.SplitPartItem
import app.util3.PageCache

class PdfViewModel(
    val fileSource: FileScanner
) : ViewModel() {
    /**
     * Assigned by LoadPdfSuspend; reading earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pdfDocument: le.a_2
    lateinit var cache: PageCache

    val progress = MutableLiveData<Any>()
    val result = MutableLiveData<Any>()

    /**
     * Absolute paths written by SplitPdfSuspend, in page order.
     */
    val outputPaths = ArrayList<String>()
    val pages = ArrayList<SplitPartItem>()
}
