/*
 * Runs the split tool in one fragment container that shows either the page grid
 * (PageSelectionFragment) or the parts list (SplitFragment). The continue button adds the selected
 * pages as a part or starts the split, depending on which fragment is shown. refreshParts keeps
 * both toolbar buttons in step after every back-stack or page change. Parts accumulate in
 * viewModel.pages, and split runs SplitPdfSuspend off the main thread. onSplitSuccess and
 * onSplitFail call ProgressDialog.dismiss, then either open the success screen with
 * viewModel.outputPaths or show an error toast.
 */
package com.easy.apps.tools.split.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ads.interstitial.InterstitialManager
import app.counter.PdfViewModel
import app.counter.SplitPdfSuspend
import app.data.FilePage
import app.pageselect.PageSelectionFragment
import app.pageselect.PageSelectionHost
import app.pageselect.PageSelectionViewModel
import app.pdf.PdfStorage
import app.pdf.actions.RenameCallback
import app.pdf.actions.SplitFinishCallback
import app.pdf.actions.SplitProgressDialog
import app.split.SplitFragment
import app.split.SplitObserver
import app.split.model.SplitPartItem
import app.split.ui.SplitActionListener
import app.util2.AppCacheUtils
import app.util2.SystemBarsHelper
import app.util2.ToastUtils
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.SplitActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.readPath

/**
 * Splits one PDF: on the page grid the user selects the pages of a part and adds it; the parts list
 * (rename, delete, add more) then writes each part to Documents/split/<name>.pdf.
 */
@AndroidEntryPoint
class SplittingActivity : Hilt_SplittingActivity<SplitActivityBinding>(), SplitActionListener, RenameCallback,
    SplitFinishCallback, PageSelectionHost {

    @Inject
    lateinit var interstitialLoader: InterstitialManager

    val viewModel by viewModels<PdfViewModel>()

    private val pageViewModel by viewModels<PageSelectionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemBarsHelper.setup(this, binding.root, 2)
        AppCacheUtils.logEvent("show_split")
        interstitialLoader.loadAd(lifecycleScope)

        // Only on a fresh start: after recreation the fragment manager restores whichever step was
        // shown, and replacing it would drop the parts list.
        if (savedInstanceState == null) {
            val fragment = PageSelectionFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
        // The parts are written from the file the page grid opened.
        pageViewModel.observeFlow(lifecycleScope, SplitObserver(2, this))

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.continueBtn.setOnClickListener { if (showsParts()) split() else addPart() }
        // Back to the page grid, to add another part.
        binding.toolbarBtn.setOnClickListener { supportFragmentManager.popBackStack() }
        // Pushing the parts list or popping back to the grid changes the shown fragment, so the
        // buttons are recomputed.
        supportFragmentManager.addOnBackStackChangedListener { refreshParts() }
    }

    private fun showsParts() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SplitFragment

    /** The selected pages become a new part, named uniquely after the file, and the parts are shown. */
    private fun addPart() {
        // Does nothing unless the grid is the fragment shown.
        val grid = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? PageSelectionFragment ?: return
        val pages = grid.pageAdapter.selectedItems.filterIsInstance<FilePage>()
        if (pages.isEmpty()) return
        // Part names start from the opened file's name: /docs/report.pdf gives report, and a null
        // path gives split.
        val base = File(readPath(intent.extras) ?: "split").nameWithoutExtension
        // Starts at the part count plus one and skips taken names. With report_1 and report_3
        // already present, size 2 gives 3, which is taken, so the new part is report_4.
        var number = viewModel.pages.size + 1
        while (viewModel.pages.any { it.name == "${base}_$number" }) number++
        viewModel.pages += SplitPartItem("${base}_$number", pages)
        // Publishes a copy, so later edits of pages do not change the list that observers
        // received.
        viewModel.progress.value = viewModel.pages.toList()
        grid.pageAdapter.replaceAll(emptyList())
        // Added to the back stack, so back or toolbarBtn returns to the grid for another part.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, SplitFragment())
            .addToBackStack(null).commit()
    }

    private fun split() {
        SplitProgressDialog().show(supportFragmentManager, "split_progress")
        // viewModelScope keeps the split running across a configuration change, and Dispatchers.IO
        // keeps the file writing off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SplitPdfSuspend(File(PdfStorage.documentsDir, "split"), viewModel)(this)
        }
    }

    fun onPagesChanged() = refreshParts()

    /** The button follows the step shown: adding needs selected pages, splitting needs a part. */
    fun refreshParts() {
        val shown = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // On the parts list at least one part is needed, and on the grid at least one selected
        // page. With neither fragment shown yet, the == true comparison leaves the button
        // disabled.
        binding.continueBtn.isEnabled = if (shown is SplitFragment) viewModel.pages.isNotEmpty()
        else (shown as? PageSelectionFragment)?.pageAdapter?.selectedItems?.isNotEmpty() == true
        binding.toolbarBtn.visibility = if (shown is SplitFragment) View.VISIBLE else View.GONE
    }

    /** After the split and its interstitial: the success screen lists the written parts. */
    fun onInterstitialDone() {
        ProgressDialog.dismiss(this)
        // A success callback with no written paths is still reported as an error.
        if (viewModel.outputPaths.isEmpty()) {
            ToastUtils.makeText(this, R.string.error).show()
            return
        }
        startActivity(
            Intent(this, SplitSuccessActivity::class.java)
                .putStringArrayListExtra("paths", ArrayList(viewModel.outputPaths))
        )
        // Finished, so back from the success screen does not return to the split.
        finish()
    }

    override fun onSplitSuccess(message: String) = onInterstitialDone()

    override fun onSplitFail(message: String) {
        ProgressDialog.dismiss(this)
        ToastUtils.makeText(this, R.string.error).show()
    }
}
