/*
 * Handles clicks for two unrelated cases chosen by place, with activity, view and binding typed
 * Any and cast in each branch. Place 0 toggles the draw tool in the PDF viewer. Any other place
 * toggles a file's checked state in the merge list.
 */
package app.actions

import android.view.View
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.LayoutEditToolsBinding
import com.easy.apps.pdfreader.databinding.MergeItemFileBinding
import com.google.android.material.button.MaterialButton
import app.merge.adapters.PdfListAdapter
import app.pdf.merge.MergeFileViewHolder
import items.MergeFileItem

class ToolClickListener(
    private val activity: Any,
    private val view: Any,
    private val binding: Any,
    private val place:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(place) {
            0 -> {
                logEvent("click_pdfviewer_tools_draw")

                val pdfActivity = activity as PdfActivity
                val confirmed = pdfActivity.binding.interceptor.hasConfirmedChanges
                val view = view as MaterialButton
                if(pdfActivity.textSelectionHelper.enabled) {
                    pdfActivity.clearSelection()

                    // In text selection mode the button stays usable while paths are pending or
                    // changes have been confirmed.
                    view.isEnabled = (pdfActivity.textSelectionHelper.getPendingPaths().isNotEmpty() || confirmed)
                }
                else {

                    val icon = (binding as LayoutEditToolsBinding).draw
                    pdfActivity.onToolClicked(icon)

                    view.isEnabled = confirmed


                    // This replaces the button's listener, so later clicks commit the drawing and
                    // leave edit mode instead of running this listener again.
                    view.setOnClickListener {

                        logEvent("click_pdfviewer_tools_draw_done")

                        // confirm drawing changes

                        pdfActivity.binding.interceptor.tools.forEach { it.commit() }

                        pdfActivity.editMode = false
                        pdfActivity.updateEditMode()
                    }
                }
            }
            else -> {

                val vr = activity as PdfListAdapter
                val fileItem = view as MergeFileItem

                // A file missing from the map counts as unchecked, so its first click checks it.
                var isSelected = vr.checkedItems[fileItem] ?: false
                isSelected = !isSelected
                vr.checkedItems[fileItem] = isSelected
                // The adapter is told of the new state after the map is updated, and then the
                // row's checkbox is set to match.
                vr.onCheckedChange(fileItem,isSelected)

                ((binding as MergeFileViewHolder).binding as MergeItemFileBinding).checkBox.isChecked = isSelected
            }
        }

    }
}
