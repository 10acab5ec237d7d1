package app.ui2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.appset.EventBusObserver
import app.crop.BindingFragment
import app.pdf.actions.ActionHandler
import app.prefs.TypedPreferenceStore
import app.util2.AppCacheUtils
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.FragmentToolsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ToolsFragment() : BindingFragment<FragmentToolsBinding>() {

    /**
     * ClearCacheJob wipes every key in this store.
     */
    @Inject
    lateinit var prefCropImage: TypedPreferenceStore

    override fun created(savedInstanceState: Bundle?) {
        // Logged on each created call.
        AppCacheUtils.logEvent("show_tools")
        binding.fileManager.setOnClickListener {
            findNavController().safeNavigate(R.id.foldersFragment)
        }
        binding.managePdf.setOnClickListener {
            // Opens a dialog with the split action handler instead of navigating.
            PageActionDialog(ActionHandler(R.id.actionSplit,))
                .show(childFragmentManager, PageActionDialog.TAG)
        }
        binding.split.setOnClickListener {
            findNavController().safeNavigate(R.id.splitPdf2)
        }
        binding.merge.setOnClickListener {
            findNavController().safeNavigate(R.id.mergeFragment)
        }
        binding.itp.setOnClickListener {
            findNavController().safeNavigate(R.id.jpgToPdf)
        }

        // The scanner opens in text mode, takes several images and produces a PDF.
        binding.pdfScanner.setOnClickListener {
            findNavController().safeNavigate(
                R.id.imageScanner, args = RecognizeTextArgs(
                    mode = Mode.Text,
                    multiple = true,
                    pdf = true
                ).bundle()
            )
        }
        binding.printPdf.setOnClickListener {
            findNavController().safeNavigate(R.id.printActionFragment)
        }
        binding.lockPdf.setOnClickListener {
            // Lock and unlock both open the PDF list; only the pick reason differs.
            findNavController().safeNavigate(
                R.id.pdfListFragment, args = PdfListArgs(
                    reason = PickReason.Lock
                ).buildArgs()
            )
        }
        binding.unlockPdf.setOnClickListener {
            findNavController().safeNavigate(
                R.id.pdfListFragment, args = PdfListArgs(
                    reason = PickReason.Unlock
                ).buildArgs()
            )
        }
        // Only "pdf_locked" counts as locked; "pdf_unlocked" enables lock and disables unlock.
        // After the first event exactly one of the two buttons is enabled.
        EventBusObserver(lifecycle, arrayOf("pdf_locked", "pdf_unlocked")) {
            val lock = it.action == "pdf_locked"
            binding.lockPdf.isEnabled = !lock
            binding.unlockPdf.isEnabled = lock
        }
    }
}
