/*
 * Gathers the URIs returned by a document picker and passes them to the picker callback held by
 * the PopupMenuState. A single URI in the intent's data takes precedence; otherwise every
 * clip-data item is added in order.
 */
package app.scanner

import android.app.Activity
import android.net.Uri
import app.actions.PdfPickerCallback
import androidx.activity.result.ActivityResult
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

internal class PickedUriCollector(
    private val activityResult: ActivityResult,
    private val callback: PopupMenuState
) {
    suspend fun collect() {
        val collectedUris = arrayListOf<Uri>()
        try {
            val data = activityResult.data

            // A cancelled result, or one without an intent, yields an empty list, and that empty
            // list is still passed to the listener.
            if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                if (data.data != null) {
                    data.data?.let { collectedUris.add(it) }
                } else {
                    data.clipData?.let { clipData ->
                        for (index in 0 until clipData.itemCount) {
                            collectedUris.add(clipData.getItemAt(index).uri!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure, such as a clip item without a URI, shows an error toast on the main
            // context, and any URIs collected before it are still delivered.
            ViewUtils.withMainContext(ShowErrorToastCoroutine(callback, null) as suspend CoroutineScope.() -> Any?)
        }

        // The cast throws if pickerCallback is not a PdfPickerCallback.
        val listener = callback.pickerCallback as PdfPickerCallback
        listener.invoke(collectedUris)
    }
}
