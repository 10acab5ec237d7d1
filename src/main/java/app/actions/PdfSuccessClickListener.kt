/*
 * Handles two clicks on the success screen for one document. Action 0 shows an interstitial and
 * passes its result to a PdfCallback built with 4 and the document. Any other action shares the
 * document's file as a file Uri.
 */
package app.actions

import android.net.Uri
import android.view.View
import app.data.PdfFile
import app.pdf.scan.PdfCallback
import app.util2.ShareUtils
import com.easy.apps.pdfreader.activity.PdfSuccessActivity

internal class PdfSuccessClickListener(private val activity: PdfSuccessActivity, val document: PdfFile, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val callback = PdfCallback(activity, 4, document)
                activity.interstitialLoader.show(activity) { callback(it) }
            }

            else -> {
                ShareUtils.sharePdf(activity, Uri.fromFile(document.file))
            }
        }
    }
}
