/*
 * Receives PDFView's load outcome through a weak reference, so the listener does not keep the view
 * alive, and acts on the PdfActivity that hosts the view. onError separates password failures from
 * other errors, and loadComplete stores the page count, refreshes file info and restarts the
 * background page-data job. Both methods do nothing once the view has been collected.
 */
package pdf.loader

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.actions.OneShotStateObserver
import app.actions.loadPdfStream
import app.util2.CrashLogger
import app.util2.ToastUtils
import app.util2.ColorUtils
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.shockwave.pdfium.PdfPasswordException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The viewer's part of opening a document: PDFView decodes it, then reports here. A password
 * failure asks for the password; a loaded document starts the page data load.
 */
class PdfLoadTask(pdfView: PDFView) : OnLoadCompleteListener, OnErrorListener {
    val viewRef: WeakReference<PDFView> = WeakReference(pdfView)

    override fun onError(error: Throwable) {
        val pdfView = this.viewRef.get()
        if (pdfView != null) {
                val activity = pdfView.context as? PdfActivity
                if (activity != null) {
                    if (error is PdfPasswordException) {
                        val resumed = Lifecycle.State.RESUMED
                        val lifecycle = activity.lifecycle
                        // The "enter_pass" dialog is shown only while the activity is resumed; in
                        // any other state a OneShotStateObserver is registered for RESUMED
                        // instead.
                        if (lifecycle.currentState == resumed) {
                            val dialog = ColorUtils.newUriArgumentsFragment("enter_pass", activity.uri)
                            // Back presses and outside taps do not dismiss the prompt.
                            dialog.isCancelable = false
                            dialog.show(activity.supportFragmentManager, "enter_pass")
                        } else {
                            // Waits until the activity is resumed
                            lifecycle.addObserver(OneShotStateObserver(resumed, lifecycle, activity, 0))
                        }
                        // A positive pendingRequestCode also shows a wrong-password toast; with 0
                        // or less the prompt appears without it.
                        if (activity.pendingRequestCode > 0) {
                            ToastUtils.make(activity, R.string.wrong_password).show()
                        }
                    } else {
                        CrashLogger.getInstance().log(error)
                    }
                } else {
                    // Without a PdfActivity host, every error, including a password error, is only
                    // logged.
                    Log.e("PDFView", "load pdf error", error)
                }
        }
    }

    override fun loadComplete(pageCount: Int) {
        val pdfView = this.viewRef.get()
        if (pdfView != null) {
                        val activity = pdfView.context as? PdfActivity
                        if (activity != null) {
                            activity.pageCount = pageCount
                            activity.loadFileInfo()
                            // For a document with 0 pages, the page count and file info are still
                            // updated, but no page-data job starts.
                            if (pageCount > 0) {
                                activity.selection?.reset()
                                activity.textRepository?.close()
                                // The earlier job is cancelled before the new launch, so this path
                                // leaves at most one loadPdfStream job per activity; selection and
                                // textRepository are reset first.
                                activity.loadJob?.cancel(null)
                                // The job runs on Dispatchers.IO inside the activity's
                                // lifecycleScope, so it is cancelled when that lifecycle is
                                // destroyed.
                                activity.loadJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                                    activity.loadPdfStream(this)
                                }
                            }
                        }

                        // documentMeta is asserted non-null, so a null value throws here; the
                        // fields are logged at error level on every load, with or without a
                        // PdfActivity host.
                        val meta = pdfView.documentMeta
                        Log.e("PDFView", "title = " + meta!!.title)
                        Log.e("PDFView", "author = " + meta.author)
                        Log.e("PDFView", "subject = " + meta.subject)
                        Log.e("PDFView", "keywords = " + meta.keywords)
                        Log.e("PDFView", "creator = " + meta.creator)
                        Log.e("PDFView", "producer = " + meta.producer)
                        Log.e("PDFView", "creationDate = " + meta.creationDate)
                        Log.e("PDFView", "modDate = " + meta.modDate)
        }
    }
}
