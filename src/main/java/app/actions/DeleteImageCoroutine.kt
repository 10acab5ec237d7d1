/*
 * Removes the image at a given pager position from the crop screen's path list, its adapter, the
 * view model and the imported-file database, then re-enables the view that started the delete.
 */
package app.actions

import android.view.View
import app.util2.getImportedDatabase
import com.easy.apps.pdfreader.activity.ImageCropActivity
import kotlinx.coroutines.CoroutineScope

class DeleteImageCoroutine(
    private val view: View,
    private val activity: ImageCropActivity,
    private val position:Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r =  activity
        val rr = position

        try {
            // An out-of-range position throws here, so nothing is removed and the view is only
            // re-enabled.
            val targetPath = r.imagePaths[rr]

            val newList = r.imagePaths.toMutableList()
            newList.remove(targetPath)
            r.imagePaths = newList.toList()

            val adapter = r.cropAdapter

            adapter.removeAt(rr)
            r.viewModel.remove(targetPath)
            r.restoreViewPagerPosition()

            val database = r.getImportedDatabase()
            val i = database.deleteByPath(targetPath)
        }
        catch (e:Exception) {
            // failures are ignored, the button is re-enabled below either way
        }
        view.isEnabled = true
    }
}
