package app.actions

import app.pdf.actions.ViewClickListener
import com.easy.apps.pdfreader.activity.ImageSelectionActivity

/**
 * Adapts the preview's delete action (ViewClickListener kind 6) of the activity to a (String) -> Unit
 * callback.
 */
class DeleteSelectedRef(
    val activity: ImageSelectionActivity
) : (String) -> Unit {
    override fun invoke(p0: String) {
        ViewClickListener(activity.previewAdapter, 6, p0).onClick(activity.binding.recyclerPreview)
    }
}
