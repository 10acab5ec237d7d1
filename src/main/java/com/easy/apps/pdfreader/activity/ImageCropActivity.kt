package com.easy.apps.pdfreader.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.actions.DeleteImageCoroutine
import app.actions.InitCropCoroutine
import app.actions.PagerUpdateRunnable
import app.crop.CropImagesViewModel
import app.pages.PhotoPagerAdapter
import app.util2.SystemBarsHelper
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.databinding.ActivityCropItpBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ImageCropActivity : Hilt_ImageCropActivity<ActivityCropItpBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    lateinit var cropAdapter: PhotoPagerAdapter

    val viewModel by viewModels<CropImagesViewModel>()

    var imagePaths: List<String> = emptyList()

    /**
     * A null uri means the crop returned no result, and nothing is replaced. Otherwise the shown
     * page's path is swapped for the new one in imagePaths and in the view model's crop states.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        val list = imagePaths
        val i = binding.viewPager.currentItem
        val originalPath = list[i]
        val index = imagePaths.indexOf(originalPath)

        val newPath = uri.toString()
        imagePaths = imagePaths.toMutableList().also { it[index] = newPath }
        viewModel.remove(originalPath)
        viewModel.update(listOf(newPath))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemBarsHelper.applySystemBarsPadding(this, binding.root, 2)

        lifecycleScope.launch {
            InitCropCoroutine(this@ImageCropActivity, savedInstanceState)(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // imagePaths is saved under "path_list". onCreate hands savedInstanceState to
        // InitCropCoroutine.
        outState.putStringArrayList("path_list", ArrayList(imagePaths))
        super.onSaveInstanceState(outState)
    }

    /** Runs once the cropped images are saved: closes the progress dialog and opens the prepare screen. */
    fun done() {
        ProgressDialog.dismiss(this)
        startActivity(Intent(this, ImagePrepareActivity::class.java))
    }

    /** Drops the image at [position] from the pager, the crop states and the imported list. */
    suspend fun removeImage(position: Int) = DeleteImageCoroutine(binding.delete, this, position)(lifecycleScope)

    fun restoreViewPagerPosition(): Boolean {
        val view = binding.viewPager
        val r = PagerUpdateRunnable(view, this, 1)

        // Posting defers the pager update to the view's message queue. The result is false if the
        // runnable could not be queued.
        return view.post(r)
    }
}
