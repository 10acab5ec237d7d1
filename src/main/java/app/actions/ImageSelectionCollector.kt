/*
 * Applies values from image picker flows to the screen. Kind 0 expects a UniqueListWrapper of
 * paths: it shows the folder title, submits the list, hides the progress bar and wires the import
 * button. Any other kind expects PdfFile items: it re-submits the adapter's items, replaces them
 * with the given paths, and refreshes the preview and import button.
 */
package app.actions

import actions.ActionRunnable
import app.data.PdfFile
import app.pdf.open.fileNameOf
import app.pdf.scan.UniqueListWrapper
import app.util2.hide
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ImageSelectionCollector(
    private val activity: ImageSelectionActivity,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val wrapper = value as UniqueListWrapper
                val binding = activity.binding
                val currentFolder = activity.viewModel.currentFolder
                // A blank current folder shows the all photos string instead of a name derived by
                // fileNameOf.
                binding.folderName.text = when {
                    !currentFolder.isBlank() -> currentFolder.fileNameOf()
                    else -> activity.resources.getString(R.string.all_photos)
                }
                ImageSelectionActivity.submitFilteredList(activity, wrapper.list as List<String>)
                binding.progressBar.hide()
                binding.importBtn.setOnClickListener(ImageSelectionClickListener(activity, 2))
            }

            else -> {
                val selected = value as List<PdfFile>
                val paths = selected.map { file -> file.path }
                val binding = activity.binding
                ImageSelectionActivity.submitFilteredList(activity, activity.imageAdapter.items as List<String>)
                activity.imageAdapter.replaceAll(paths)
                activity.previewAdapter.submit(activity.imageAdapter.selectedItems)
                binding.recyclerPreview.post(ActionRunnable(10, activity))
                activity.updateImportButton()
            }
        }
    }
}
