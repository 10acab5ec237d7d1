/*
 * Click handler shared by both buttons of LinkConfirmDialog: VISIT opens the dialog's uri with an
 * ACTION_VIEW intent, and every other action only logs and closes.
 */
package app.dialogs

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.view.View
import androidx.core.net.toUri
import app.util2.AppCacheUtils.logEvent
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R

class LinkConfirmClickListener(
    private val dialog: LinkConfirmDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any code other than VISIT, CANCEL included, takes the cancel branch.
        if (action == VISIT) {
            logEvent("link_confirm_visit")
            val context = dialog.requireActivity()
            try {
                val uri = dialog.uri.toUri()
                val intent = Intent(ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: Throwable) {
                logEvent("link_confirm_error")
                ToastUtils.makeText(context, R.string.unknown_error_occurred).show()
            }
            dialog.dismiss()
        } else {
            logEvent("link_confirm_cancel")
            dialog.dismiss()
        }
    }

    companion object {
        const val VISIT = 0
        const val CANCEL = 1
    }
}
