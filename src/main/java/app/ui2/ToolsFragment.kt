/*
 * Tools screen that logs a show event, gives each tool button a ToolClickListener indexed 0 to 8,
 * and reacts to pdf_locked and pdf_unlocked through ActionHandler kind 21. The crop preference
 * store is set in onAttach and used by ClearCacheJob, which clears it and then calls clearCache to
 * open image selection.
 */
package app.ui2

import android.os.Bundle
import android.content.Context
import android.content.Intent
import app.appset.EventBusObserver
import app.pdf.actions.ActionHandler
import app.prefs.TypedPreferenceStore
import app.util2.AppCacheUtils
import com.easy.apps.commons.ui.CommonFragment
import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityITP
import com.easy.apps.pdfreader.databinding.FragmentToolsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import managers.singletonOf

@AndroidEntryPoint
class ToolsFragment() : CommonFragment<FragmentToolsBinding>() {

    @Inject
    lateinit var prefCropImage: TypedPreferenceStore

    /**
     * Assigned in onAttach, so prefCropImage is set before created wires the buttons and before
     * any click can reach ClearCacheJob.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the crop store comes from the app-wide component.
        prefCropImage = singletonOf(requireActivity().application).cropStoreProvider.get()
    }

    override fun created(savedInstanceState: Bundle?) {
        AppCacheUtils.logEvent("show_tools")
        // Each index selects the action inside ToolClickListener, so each button must stay paired
        // with its index.
        binding.fileManager.setOnClickListener(ToolClickListener(this, 0))
        binding.managePdf.setOnClickListener(ToolClickListener(this, 1))
        binding.split.setOnClickListener(ToolClickListener(this, 2))
        binding.merge.setOnClickListener(ToolClickListener(this, 3))
        binding.itp.setOnClickListener(ToolClickListener(this, 4))
        binding.pdfScanner.setOnClickListener(ToolClickListener(this, 5))
        binding.printPdf.setOnClickListener(ToolClickListener(this, 6))
        binding.lockPdf.setOnClickListener(ToolClickListener(this, 7))
        binding.unlockPdf.setOnClickListener(ToolClickListener(this, 8))
        EventBusObserver(lifecycle, arrayOf("pdf_locked", "pdf_unlocked"), ActionHandler(21, this))
    }

    /** Opens the image selection screen once ClearCacheJob has cleared the image caches. */
    fun clearCache() = startActivity(Intent(requireActivity(), ImageSelectionActivityITP::class.java))
}
