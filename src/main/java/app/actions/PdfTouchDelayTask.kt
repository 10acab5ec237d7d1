/*
 * After 270 ms, if the activity is still in edit mode, this ends editing and selects the word at
 * the stored touch event.
 */
package app.actions

import android.view.MotionEvent
import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.delay

class PdfTouchDelayTask(
    private val activity: PdfActivity,
    private val event: MotionEvent
) {

    suspend fun run() {
        delay(270L)

        if (activity.editMode) {
            activity.finishEditing()
            activity.selection?.selectWordAt(event, true)
        }
    }
}
