/*
 * Builds, on each call, one of the objects the image selection screen needs, chosen by kind: a
 * folder selection sheet tied to the activity's scope, image source and folder layout, the
 * imported database, or one of three image adapters.
 */
package app.actions

import androidx.lifecycle.lifecycleScope
import app.dialogs.FolderSelectionSheet
import app.pages.FullscreenImageAdapter
import app.pages.ImageAdapter
import app.pages.ImportedImageAdapter
import app.util2.getImportedDatabase
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import com.easy.apps.pdfreader.databinding.ActivityImageSelectionBinding

class ImageSelectionFactory(
    private val activity: ImageSelectionActivity,
    private val kind: Int
) : () -> Any {

    /**
     * Any kind other than 0 to 3, negatives included, yields the ImportedImageAdapter.
     */
    override fun invoke(): Any = when (kind) {

        0 -> FolderSelectionSheet(
            activity.lifecycleScope,
            activity.imageFilesSource,
            (activity.binding as ActivityImageSelectionBinding).folderSelectLayout
        )

        1 -> activity.getImportedDatabase()

        2 -> ImageAdapter(activity, activity)

        3 -> FullscreenImageAdapter(activity)

        else -> ImportedImageAdapter(activity, DeleteSelectedRef(activity))
    }
}
