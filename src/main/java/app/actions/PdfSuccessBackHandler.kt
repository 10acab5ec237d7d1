/*
 * Handles back events on the success screen by action. Action 0 expects an OnBackPressedCallback
 * and opens MainActivity with show_created set to true. Any other action expects a Boolean and
 * passes the back press to the dispatcher.
 */
package app.actions

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.easy.apps.pdfreader.activity.PdfSuccessActivity
import com.easy.apps.pdfreader.activity.main.MainActivity

internal class PdfSuccessBackHandler(private val activity: PdfSuccessActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast only checks the type, since the callback itself is never used. A value
                // of another type throws ClassCastException.
                value as OnBackPressedCallback
                val intent: Intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(67108864)
                intent.putExtra("show_created", true)
                activity.startActivity(intent)
            }

            else -> {
                value as Boolean
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
