/*
 * Merge screen: files are picked in PdfListFragment, a continue step moves to a review fragment,
 * and the merge itself runs in MergeViewModel. The activity tracks which fragment is shown in
 * currentFragment, and that drives the toolbar buttons, the continue label and what back does.
 * Before naming the output, each locked file is sent in turn to a password dialog whose result is
 * stored on the matching selected item. A chosen name becomes a file under MERGE_DIRECTORY, and
 * saveMerge runs on the IO dispatcher while MergeProgressDialog shows progress.
 */
package com.easy.apps.tools.merge

import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import ads.interstitial.InterstitialManager
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.MergeActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import app.pdf.ui2.PdfListFragment
import app.util2.ColorUtils
import app.util2.AppCacheUtils
import app.util2.SystemBarsHelper
import items.MergeFileItem
import java.io.File
import javax.inject.Inject
import merge.MergeClickListener
import merge.MergeViewModel
import merge.saveMerge
import app.merge.MergeActionListener
import app.merge.MergeFinishCallback
import app.merge.MergeProgressDialog
import app.merge.RenameMergeDialog
import app.dialogs.SortDialog
import app.util2.ToastUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MergeActivity : Hilt_MergeActivity<MergeActivityBinding>(),
        MergeFinishCallback,
        MergeActionListener {

    /**
     * Loaded in onCreate with the activity's lifecycle scope, so loading stops when the activity
     * is destroyed.
     */
    @Inject
    lateinit var interstitialLoader: InterstitialManager

    val viewModel: MergeViewModel by viewModels()

    /**
     * Set by showFragment as soon as the transaction is committed, before the fragment is actually
     * attached.
     */
    var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.setup(this, binding.root, 2)

        // PdfBox-Android needs its resource loader set up before documents are loaded, so this
        // happens before any merge can start.
        PDFBoxResourceLoader.init(applicationContext)

        interstitialLoader.loadAd(lifecycleScope)

        AppCacheUtils.logEvent("show_merge")

        binding.home.setOnClickListener {
            finish()
        }
        binding.search.setOnClickListener {
            // These views stay swapped until the next showFragment call shows the title again and
            // hides the search view.
            binding.title.visibility = View.GONE
            binding.sort.visibility = View.GONE
            binding.search.visibility = View.GONE
            binding.searchView.visibility = View.VISIBLE
            // MergeClickListener expands the search view and filters the list as the query changes.
            MergeClickListener(this, 1).onClick(it)
        }
        binding.sort.setOnClickListener {
            SortDialog()
                    .show(
                            supportFragmentManager, null
                    )
        }
        binding.toolbarBtn.setOnClickListener {
            // Routed through the dispatcher so the toolbar button follows the same back rules as
            // the system back.
            onBackPressedDispatcher.onBackPressed()
        }
        // Continue opens the review from the list, and asks the name (or a locked file's password) there.
        binding.continueBtn.setOnClickListener(MergeClickListener(this, 4))

        // When a password dialog for a locked file returns, the list is shown again; the result
        // bundle's password is kept with that file, which the merge then opens with it.
        supportFragmentManager.setFragmentResultListener(
                "merge_file_password", this
        ) { _, result ->
            viewModel.selectedFiles.find { it.uri.toString() == result.getString("path") }?.password = result.getString("password")
            showFragment(PdfListFragment())
        }

        showFragment(PdfListFragment())

        viewModel.files.observe(this) { updateContinueButton(it) }

        // On the list, back leaves the screen; from any other fragment, it returns to the list
        // first.
        onBackPressedDispatcher.addCallback {
            if (currentFragment is PdfListFragment) {
                finish()
            } else {
                showFragment(PdfListFragment())
            }
        }

        BannerAdController(lifecycle, binding.banner, 64, false).observeLoadState(this) { }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // The home item is handled here and then still passed to super.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from the continue step; with locked files it asks only for the first one's password
     * and returns without naming the output.
     */
    fun showMergeDialog() {
        // Selected files that still need a password before they can be merged
        val lockedFiles = viewModel.selectedFiles.asSequence().filter { it.isLocked }.toList()

        if (lockedFiles.isEmpty()) {
            // The default name is "Merged_" plus the current local time as year, month, day, then
            // hour, minute, second, all as digits, so each second gives a new name.
            val name = "Merged_" + DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()
            val dialog = RenameMergeDialog()
            dialog.arguments = bundleOf("name" to name)
            dialog.show(supportFragmentManager, "rename merge")
        } else {
            val lockedFile = lockedFiles.first()
            // The result comes back under "merge_file_password", which the listener in onCreate
            // handles.
            ColorUtils.newUriArgumentsFragment(
                "merge_file_password",
                lockedFile.uri,
                "name" to lockedFile.file.name
            ).show(supportFragmentManager, "merge_password")
        }
    }

    /**
     * The name chosen in RenameMergeDialog: an existing file of that name is refused, otherwise
     * the merge runs in the view model's scope while MergeProgressDialog shows its progress.
     */
    override fun onNameSelected(name: String) {
        // A name of "report" gives MERGE_DIRECTORY + "report.pdf"; the trailing slash in
        // MERGE_DIRECTORY does not matter to File.
        val file = File(MERGE_DIRECTORY, "$name.pdf")
        if (file.exists()) {
            ToastUtils.resToast(this, R.string.file_name_exists).show()
            return
        }
        file.parentFile?.mkdirs()
        viewModel.outputFile = file
        // Reset before launching so the progress dialog starts from zero, not from a previous
        // merge.
        viewModel.progress.value = 0
        // viewModelScope outlives configuration changes, so the merge keeps running if the
        // activity is recreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) { saveMerge(viewModel) }
        MergeProgressDialog().show(supportFragmentManager, "merge_progress")
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Replace leaves one fragment in the container; the tag is the class's simple name.
        transaction.replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
        transaction.commit()

        currentFragment = fragment

        when (fragment) {
            is PdfListFragment -> {
                binding.sort.visibility = View.VISIBLE
                binding.search.visibility = View.VISIBLE
                binding.continueBtn.isEnabled = false
            }
            else -> {
                binding.sort.visibility = View.GONE
                binding.search.visibility = View.GONE
                // The enabled state set here is overwritten by updateContinueButton below, which
                // enables the button only when files are selected.
                binding.continueBtn.isEnabled = true
            }
        }

        binding.title.visibility = View.VISIBLE
        binding.searchView.visibility = View.GONE
        updateContinueButton(viewModel.selectedFiles.toList())
    }

    /**
     * The count comes from the collection passed in: the files observer passes the current files
     * list, and showFragment passes selectedFiles. With three items, merge_with_count is filled
     * with "3".
     */
    fun updateContinueButton(selectedCount: Collection<MergeFileItem>) {
        if (currentFragment is PdfListFragment) {
            binding.continueBtn.setText(R.string.str_continue)
        } else {
            binding.continueBtn.text =
                    getString(R.string.merge_with_count, selectedCount.size.toString())
        }

        binding.continueBtn.isEnabled = selectedCount.isNotEmpty()
    }

    companion object {

        /**
         * Exposed as a static field to Java callers; it points to Documents/merge under the
         * external storage root.
         */
        @JvmField
        val MERGE_DIRECTORY = Environment.getExternalStorageDirectory().absolutePath + "/Documents/merge/"
    }
}
