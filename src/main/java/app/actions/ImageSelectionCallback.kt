/*
 * Handles two events of the image picker screen, chosen by kind. Kind 0 receives an
 * OnBackPressedCallback and tries three things in turn: letting the view model collapse, then
 * turning the hidden preview back into the three-column image grid, and only then closing the
 * screen. Any other kind receives a Boolean that switches the back icon and the arrow rotation,
 * and folders are emitted again when the Boolean is false.
 */
package app.actions

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.pdf.scan.FolderEmitCoroutine
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import kotlinx.coroutines.launch

// kind 0 handles back presses, any other kind reacts to the folder list being expanded or collapsed
internal class ImageSelectionCallback(
    private val activity: ImageSelectionActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val callback = param as OnBackPressedCallback
                // A true result from collapse consumes the back press, so nothing else happens.
                if (!activity.viewModel.collapse()) {
                    when (activity.isPreviewHidden) {
                        true -> {
                            activity.isPreviewHidden = false
                            val binding = activity.binding
                            // isPreviewHidden was just set to false, so this always picks GONE.
                            binding.fullscreenCheckBox.visibility =
                                if (!activity.isPreviewHidden) View.GONE else View.VISIBLE
                            binding.recycler.layoutManager =
                                GridLayoutManager(activity, 3)
                            activity.layoutManagerHelper.attachToRecyclerView(null)
                            binding.recycler.adapter = activity.imageAdapter
                            activity.updatePreviewVisibility()
                        }

                        false -> activity.closeScreen()
                    }
                }
            }

            else -> {
                val collapsed = param as Boolean
                val binding = activity.binding
                if (collapsed) {
                    binding.back.setImageResource(R.drawable.ic_clear)
                    binding.folderExpandArrow.animate().setInterpolator(DecelerateInterpolator()).rotation(180f).start()
                } else {
                    binding.back.setImageResource(R.drawable.ic_home_back)
                    binding.folderExpandArrow.animate().setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                    // Folder emission is restarted in the image source's own scope, not in the
                    // caller's.
                    val s = activity.imageFilesSource
                    s.scope.launch { FolderEmitCoroutine(s).invokeSuspend() }
                }
            }
        }
    }
}
