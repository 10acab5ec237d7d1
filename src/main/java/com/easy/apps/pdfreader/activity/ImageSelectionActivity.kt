/*
 * Base screen for picking images. It has a grid that can also act as a snapping full-screen pager,
 * a preview strip of the chosen images, a folder filter, and an import button whose label counts
 * the selection. Subclasses supply loadImageFiles and may override closeScreen. Each selection
 * change arrives in onResult, which redraws the grid, resubmits the selected items to the strip
 * and relabels the button. It also scrolls the strip when the item has just been selected.
 * ImageSelectionFactory variants create the adapters and the folder sheet lazily.
 * submitFilteredList narrows a path list to the current folder and feeds it to both grid adapters.
 */
package com.easy.apps.pdfreader.activity

import actions.ActionRunnable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.actions.BannerClickObserver
import app.actions.ImageSelectionCallback
import app.actions.ImageSelectionCheckListener
import app.actions.ImageSelectionClickListener
import app.actions.collectImageSelection
import app.actions.ImageSelectionFactory
import app.actions.loadImages
import app.actions.PdfBaseActivity
import app.callback.ResultCallback
import app.dialogs.FolderSelectionSheet
import app.pages.FullscreenImageAdapter
import app.pages.ImageAdapter
import app.pages.ImageItemListener
import app.pages.ImportedImageAdapter
import app.pdf.open.parentPathOf
import app.pdf.scan.DocumentRepository
import app.pdf.scan.FolderViewModel
import app.util.PreviewScrollRunnable
import app.util2.SystemBarsHelper
import app.util2.createLazy
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivityImageSelectionBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.activity.addCallback

abstract class ImageSelectionActivity : PdfBaseActivity<ActivityImageSelectionBinding>(ActivityImageSelectionBinding::class.java), ResultCallback<String>, ImageItemListener {
    /**
     * Used in onScrolled to find which item has snapped into view while the full-screen pager is
     * shown.
     */
    val layoutManagerHelper = PagerSnapHelper()

    abstract fun loadImageFiles()

    /** Back on the grid with nothing to collapse; ImageSelectionActivityITP asks first. */
    open fun closeScreen() = finish()

    /**
     * Each of these lazy values comes from ImageSelectionFactory with its own variant number and
     * is built on first access.
     */
    val viewModel: FolderSelectionSheet by createLazy(ImageSelectionFactory(this, 0))
    val selectionMap: DocumentRepository by createLazy(ImageSelectionFactory(this, 1))

    val imageAdapter: ImageAdapter by createLazy(ImageSelectionFactory(this, 2))

    val folderListAdapter: FullscreenImageAdapter by createLazy(ImageSelectionFactory(this, 3))

    val previewAdapter: ImportedImageAdapter by createLazy(ImageSelectionFactory(this, 4))

    var isFolderMode: Boolean = false

    /**
     * When true, onScrolled keeps the full-screen check box in step with the snapped image, and
     * updatePreviewVisibility shows the strip whatever the selection.
     */
    var isPreviewHidden: Boolean = false

    @Inject
    lateinit var imageFilesSource: FolderViewModel

    /**
     * item is the path whose selection changed. The grid is redrawn and the strip resubmitted
     * before the selection is read, so the lookup below sees the new state.
     */
    override fun onResult(item: String) {
        val path = item
        imageAdapter.notifyDataSetChanged()
        val list = imageAdapter.selectedItems
        previewAdapter.submit(list)

        // Posted, so it runs on a later main-thread pass, after this method has returned.
        binding.recyclerPreview.post(ActionRunnable(0xa, this))

        updateImportButton()

        // A path missing from the map counts as unselected, so only a newly selected path scrolls
        // the strip.
        val selected = imageAdapter.selections.getOrDefault(path, false)

        if (selected) {
            binding.recyclerPreview.post(PreviewScrollRunnable(binding.recyclerPreview))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemBarsHelper.applyLightSystemBars(this)
        SystemBarsHelper.applySystemBarsPadding(this, binding.root, 2)

        BannerAdController(lifecycle, binding.banner, 0x40, false).observeLoadState(this, BannerClickObserver(2))

        binding.recyclerPreview.adapter = previewAdapter
        binding.recycler.adapter = imageAdapter

        binding.back.setOnClickListener(ImageSelectionClickListener(this, 0))
        binding.folderSelect.setOnClickListener(ImageSelectionClickListener(this, 1))

        viewModel.observeState(this, ImageSelectionCallback(this, 1))

        // Sets the first label before any image loads: with nothing selected it shows
        // select_images and the button stays disabled.
        updateImportButton()

        // In the full-screen pager the check box follows the image snapped into view.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isPreviewHidden) return
                // With no snapped child, for example in an empty list, there is nothing to bind.
                val view = layoutManagerHelper.findSnapView(recyclerView.layoutManager) ?: return
                val position = recyclerView.getChildAdapterPosition(view)
                // NO_POSITION is returned for a view that is being removed or is not yet bound to
                // an item.
                if (position != RecyclerView.NO_POSITION) bindFullscreenCheckbox(position)
            }
        })

        onBackPressedDispatcher.addCallback(onBackPressed = ImageSelectionCallback(this, 0))

        // Image loading and selection collection are separate coroutines, both cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            loadImages(this@ImageSelectionActivity)
        }

        lifecycleScope.launch {
            collectImageSelection()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the folder list is reloaded each time the
        // screen comes back.
        imageFilesSource.loadFolders()
    }


    /**
     * The listener is cleared before isChecked is set, so this programmatic change does not reach
     * ImageSelectionCheckListener as if the user had tapped. A new listener for this position is
     * attached afterwards.
     */
    fun bindFullscreenCheckbox(position: Int) {
        val adapter = imageAdapter
        val selections = adapter.selections
        val path = adapter.item(position)
        val selected = selections.getOrDefault(path, false)

        binding.fullscreenCheckBox.setOnCheckedChangeListener(null)
        binding.fullscreenCheckBox.isChecked = selected
        binding.fullscreenCheckBox.setOnCheckedChangeListener(ImageSelectionCheckListener(this, position))
    }

    fun updateImportButton() {
        val activity = this

        val submitList = imageAdapter.selectedItems
        val count = submitList.size

        // If the formatted text has no "файлов", the replace below leaves it unchanged.
        val base = activity.resources.getString(R.string.import_files, count.toString())

        binding.importBtn.text = if (count == 0) {
            activity.resources.getString(R.string.select_images)
        } else {
            val chars = count.toString()
            val c = chars.last()

            val n = Character.digit(c, 10)

            if (n < 0) {
                throw IllegalArgumentException("Char $c is not a decimal digit")
            }

            // Russian plural form of "file" chosen by the count's last two digits
            val t = count % 100
            // Worked cases: 1 and 21 give файл; 3 and 24 give файла; 11, 12, 14, 112, 5 and 100
            // give файлов.
            val p = if (n == 1 && t != 11) {
                "файл"
            } else if (n in 2..4 && t !in 12..14) {
                "файла"
            } else {
                "файлов"
            }

            // With ignoreCase false, only the exact lowercase word is replaced, and every
            // occurrence of it is.
            base.replace("файлов", p, false)
        }

        // The button is disabled exactly when the label asks the user to select images.
        binding.importBtn.isEnabled = count > 0
    }

    fun updatePreviewVisibility() {
        val activity = this
        val isEmpty = activity.imageAdapter.selectedItems.isEmpty()

        // When isPreviewHidden is false and nothing is selected, the strip is GONE; when it is
        // true, the strip is VISIBLE even with no selection.
        val shouldShow = if (activity.isPreviewHidden) {
            true
        } else {
            !isEmpty
        }
        binding.recyclerPreview.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_SPAN = 0

        /**
         * A blank currentFolder means no filter: the whole list passes through. Otherwise a path
         * is kept only when p.parentPathOf() equals the folder, both lowercased with Locale.ROOT.
         * For example, a folder of "DCIM" matches a parentPathOf() result of "dcim".
         */
        fun submitFilteredList(activity: ImageSelectionActivity, list: List<String>) {
            val viewModel = activity.viewModel
            val currentFolder = viewModel.currentFolder

            var values: List<String> = list

            // toMutableList makes a new list, so the adapters never receive the caller's own list
            // object.
            values = values.toMutableList()

            if (!currentFolder.isBlank()) {
                val prefix = currentFolder.lowercase(Locale.ROOT)
                val list = ArrayList<String>()
                for (p in values) {
                    if (p.parentPathOf().lowercase(Locale.ROOT) == prefix) {
                        list.add(p)
                    }
                }

                values = list
            }

            // Both adapters get the same list object, so a position refers to the same path in
            // each of them.
            activity.imageAdapter.submit(values)
            activity.folderListAdapter.submit(values)

        }
    }
}
