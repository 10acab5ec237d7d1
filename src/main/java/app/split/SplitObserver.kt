/*
 * A two-argument callback whose caseId decides both what it does and what type its target must be.
 * Case 0 installs a PagesAdapter on a SplitFragment and watches progress. Case 1 starts a
 * MainActivity scan and may open app settings. Any other case cancels a scope and loads a
 * PdfLoader's first file into a SplittingActivity's view model.
 */
package app.split

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.pdf.actions.ActionHandler
import app.pdf.actions.ObserverAdapter
import app.counter.LoadPdfSuspend
import app.split.ui.PagesAdapter
import app.split.ui.SplitActionListener
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.tools.split.activity.SplittingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pdf.PdfLoader
import java.io.File

class SplitObserver(private val caseId: Int, private val target: Any) : Function2<Any?, Any?, Unit> {



    override fun invoke(first: Any?, second: Any?) {
        when (caseId) {
            0 -> {
                val pdfThumbLoader = second as PdfLoader
                val fragment = target as SplitFragment
                val activity = fragment.requireActivity()
                // The host activity must implement SplitActionListener, or this cast throws.
                val pagesAdapter = PagesAdapter(activity, pdfThumbLoader, activity as SplitActionListener)
                fragment.pagesAdapter = pagesAdapter
                fragment.binding.pagesRecycler.adapter = fragment.pagesAdapter
                // Uses viewLifecycleOwner so observation stops when the view is destroyed.
                fragment.splitViewModel.value.progress.observe(fragment.viewLifecycleOwner,
                    ObserverAdapter(1, ActionHandler(2, fragment))
                )

            }
            1 -> {
                val isFirstLaunch = first as Boolean
                val shouldShowRequestPermissionRationale = second as Boolean
                val activity = target as MainActivity
                activity.fileScanner.startScan()
                // Settings open only on a later launch, and only when the rationale flag is true.
                if (!isFirstLaunch && shouldShowRequestPermissionRationale) {
                    val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    myAppSettings.data = Uri.parse("package:${activity.packageName}")
                    activity.startActivity(myAppSettings)
                }
            }
            else -> {
                val scope = first as CoroutineScope
                val pdfLoader = second as PdfLoader
                scope.cancel()
                // first() throws if the loader holds no files. Only the first entry's key is used,
                // as a file path.
                val key = pdfLoader.files.entries.first().key
                val uri = File(key).toUri()
                val splittingActivity = target as SplittingActivity
                val model = splittingActivity.viewModel
                // Loads on the IO dispatcher only when the document or the cache is missing.
                if (model.pdfDocument == null || model.cache == null) {
                    model.viewModelScope.launch(Dispatchers.IO) {
                        LoadPdfSuspend(splittingActivity, uri, model)(this)
                    }
                }
            }

        }
    }
}
