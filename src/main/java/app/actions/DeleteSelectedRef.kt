package app.actions

import com.easy.apps.pdfreader.activity.ImageSelectionActivity

/**
 * Adapts deleteSelected of the activity to a (String) -> Unit callback.
 */
internal class DeleteSelectedRef(
    private val receiver: ImageSelectionActivity
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.deleteSelected(p0)
    }
}
