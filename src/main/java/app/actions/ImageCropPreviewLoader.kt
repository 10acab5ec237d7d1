/*
 * Shows a progress dialog and then runs corner detection over every entry of the view model's
 * image map on Dispatchers.Default. It suspends until detection finishes and only then dismisses
 * the dialog. Detection receives a preview size equal to the pager size minus a 32 dp padding.
 */
package app.actions

import android.util.Size
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.crop.DetectAllCorners
import app.pdf.scan.ProgressInfo
import com.easy.apps.commons.ui.dialogs.ProgressLineDialog
import com.easy.apps.pdfreader.activity.ImageCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadImageCropPreview(activity: ImageCropActivity, pager: ViewPager2) {
    val count = activity.cropAdapter.paths.size
    ProgressLineDialog.updateProgress(activity, ProgressInfo(0, count))
    val model = activity.viewModel
    val previewSize = with(Size(pager.width, pager.height)) {
        // With density 3 the padding is 96 px, so a 1080 by 1600 pager yields 984 by 1504; the
        // padding is subtracted once per dimension.
        val padding = (32 * activity.resources.displayMetrics.density).toInt()
        Size(width - padding, height - padding)
    }
    val loader = UpdateProgressCoroutine(activity, null)
    val entries = model.imageMap.value.entries
    val total = entries.size
    model.viewModelScope.launch(Dispatchers.Default) {
        DetectAllCorners(entries, model, previewSize, loader, total).run()
    }.join()
    ProgressLineDialog.dismiss(activity)
}
