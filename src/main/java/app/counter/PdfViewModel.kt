package app.counter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pdf.scan.FileScanner
import app.split.model.SplitPartItem
import app.util3.PageCache
import com.tom_roush.pdfbox.pdmodel.PDDocument

class PdfViewModel(
    val fileSource: FileScanner
) : ViewModel() {
    /**
     * Assigned by LoadPdfSuspend; null until then.
     */
    var pdfDocument: PDDocument? = null
    var cache: PageCache? = null

    /** The parts list, as shown: posted again after each change to [pages]. */
    val progress = MutableLiveData<Any>()
    /** Split progress: the 1-based number of the part being written, then -1 when done. */
    val result = MutableLiveData<Any>()

    /**
     * Absolute paths written by SplitPdfSuspend, in page order.
     */
    val outputPaths = ArrayList<String>()
    val pages = ArrayList<SplitPartItem>()
}
