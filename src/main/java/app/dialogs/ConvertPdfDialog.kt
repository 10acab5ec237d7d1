/*
 * Bottom sheet that collects a name and options for a new PDF: it pre-fills the name field with a
 * timestamped default, then hands the rest of the setup to ConvertDialogSetup in a coroutine. Its
 * repository and the binding's password fields are read by convertPdf, which writes the document
 * and records it.
 */
package app.dialogs

import ads.interstitial.InterstitialManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.pdf.scan.PdfRepository
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.databinding.DialogConvertPdfBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import android.content.Context
import managers.singletonOf

@AndroidEntryPoint
class ConvertPdfDialog : CommonDialogBottomSheet<DialogConvertPdfBinding>(DialogConvertPdfBinding::class.java) {
    @Inject
    lateinit var interstitialManager: InterstitialManager
    @Inject
    lateinit var pdfCache: PdfRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the fields come from the app-wide component.
        val c = singletonOf(requireActivity().application)
        interstitialManager = c.interstitialLoaderProvider.get()
        // convertPdf saves each newly written file through this repository after inserting it into
        // the main database.
        pdfCache = c.pdfRepositoryProvider.get()
    }

    /** Set while a conversion runs; the convert and cancel buttons then do nothing. */
    var busy = false

    val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default is "new pdf " plus this date and time pattern in the default locale, and the
        // user may overwrite it.
        val defaultName = "new pdf " + SimpleDateFormat("yyyyMMdd_hhmmss", Locale.getDefault())
            .format(Date())
        binding.nameEditText.setText(defaultName)
        lifecycleScope.launch { ConvertDialogSetup(this@ConvertPdfDialog).setup() }
    }
}
