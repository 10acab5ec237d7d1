/*
 * Handles clicks on the merge result screen, with the action set by which constructor is used. The
 * (activity, source) order gives 0, which shows an interstitial and then runs a PdfCallback built
 * with 14 on the file. The (source, activity) order gives 1, which shares the file.
 */
package merge

import android.view.View
import app.pdf.scan.PdfCallback
import com.easy.apps.tools.merge.MergeSuccessActivity
import app.data.PdfFile
import app.util2.BitmapLoader
import app.util2.ShareUtils

class  MergeSuccessClickListener : View.OnClickListener {
    val action: Int
    val source: PdfFile
    val activity: MergeSuccessActivity

    override fun onClick(view: View?) {
        when (action) {
            0 ->
                activity.interstitialLoader.show(activity) { PdfCallback(activity, 14, source)(it) }
            else ->
                ShareUtils.sharePdf(activity, BitmapLoader.fromFile(source.file))
        }
    }

    constructor(activity: MergeSuccessActivity, source: PdfFile) : super() {
        action = 0
        this.activity = activity
        this.source = source
    }

    constructor(source: PdfFile, activity: MergeSuccessActivity) : super() {
        action = 1
        this.source = source
        this.activity = activity
    }
}
