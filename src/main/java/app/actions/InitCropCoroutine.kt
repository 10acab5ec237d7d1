/*
 * Sets up the crop screen by choosing the image paths and handing them to the view model and a new
 * pager adapter. It then wires the eight tool buttons and shows a progress dialog while a posted
 * runnable updates the pager.
 */
package app.actions

import android.os.Bundle
import app.util2.getImportedDatabase
import com.easy.apps.commons.ui.dialogs.ProgressLineDialog
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageCropActivity
import app.pages.PhotoPagerAdapter
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope

class InitCropCoroutine(
    private val activity:ImageCropActivity,
    private val bundle: Bundle?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val r = activity
        val rr = activity

        // paths handed over in the bundle win, else all stored files are used
        val list = bundle?.getStringArrayList("path_list")
        r.imagePaths = if(list != null) {
            list.toList()
        }
        else {
            val pdfFiles = rr.getImportedDatabase().pdfFiles()
            pdfFiles.map { it.path }
        }

        r.viewModel.update(r.imagePaths)

        // Further state changes from the view model go to the activity's done method.
        r.viewModel.observeState(r, r::done)

        val paths = r.imagePaths

        val adapter = PhotoPagerAdapter(r).apply {
            this.paths = paths
            // One random id per path, so ids has the same length and order as paths.
            this.ids = paths.map { Random.nextLong() }
        }
        r.cropAdapter = adapter

        r.binding.viewPager.adapter = adapter
        // Swipes are off, so the page changes only from code.
        r.binding.viewPager.isUserInputEnabled = false

        r.restoreViewPagerPosition()

        // All buttons share one listener class and are told apart by the number passed, 0 to 7.
        r.binding.rescan.setOnClickListener(ImageCropClickListener(r,0))
        r.binding.noCrop.setOnClickListener(ImageCropClickListener(r,1))
        r.binding.rotateRight.setOnClickListener(ImageCropClickListener(r,2))
        r.binding.rotateLeft.setOnClickListener(ImageCropClickListener(r,3))
        r.binding.previous.setOnClickListener(ImageCropClickListener(r,4))
        r.binding.next.setOnClickListener(ImageCropClickListener(r,5))
        r.binding.delete.setOnClickListener(ImageCropClickListener(r,6))
        r.binding.done.setOnClickListener(ImageCropClickListener(r,7))

        ProgressLineDialog.show(r, R.string.cropping)
        val viewPager = r.binding.viewPager
        // Posting defers the pager update until the current main-thread work has finished, after
        // the adapter set above is attached.
        viewPager.post(PagerUpdateRunnable(viewPager, r, 0))
    }
}
