package pdf.loader

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.actions.OneShotStateObserver
import app.actions.PdfActivityCallbacks
import app.pdf.fastscroll.ScrollHandler
import app.task.ActivityTask
import app.util2.ColorUtils
import app.util2.CrashLogger
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import source.UriSource

class PdfLoadTask : AsyncTask<Void, Void, Any?>() {
    lateinit var core: PdfiumCore
    @JvmField
    var document: RenderDocument? = null
    lateinit var source: UriSource
    lateinit var viewRef: WeakReference<*>
    @JvmField
    var password: String? = null
    @JvmField
    var cancelled: Boolean = false

    /**
     * Returns null on success or the Throwable on failure, so errors reach onPostExecute on the
     * main thread instead of being thrown on the worker.
     */
    override fun doInBackground(vararg voids: Void): Any? {
        try {
            // The view is held weakly; if it was collected, a NullPointerException is returned as
            // the failure.
            val pdfView = viewRef.get() as PDFView?
            if (pdfView != null) {
                val context = pdfView.context
                val core = this.core
                val password = this.password
                val uri: Uri = source.uri as Uri
                val nativeDoc =
                    core.newDocument(context.contentResolver.openFileDescriptor(uri, "r"), password)
                this.document =
                    RenderDocument(core, nativeDoc, pdfView.pageFitPolicy, Size(pdfView.width,
                        pdfView.height), pdfView.x, pdfView.spacingPx,pdfView.I, pdfView.v)
                return null
            }
            val nul = NullPointerException("pdfView == null")
            return nul
        } catch (t: Throwable) {
            return t
        }
    }

    override fun onCancelled() {
        cancelled = true
    }

    override fun onPostExecute(result: Any?) {
        val error = result as Throwable?
        val pdfView = this.viewRef.get() as PDFView?
        if (pdfView != null) {
            if (error != null) {
                pdfView.n = LoadState.ERROR

                val callbacks = pdfView.s.callbacks as PdfActivityCallbacks?
                pdfView.t()
                pdfView.invalidate()
                if (callbacks != null) {
                    if (error is PdfPasswordException) {
                        val activity: PdfActivity = callbacks.activity
                        val resumed = Lifecycle.State.RESUMED
                        val lifecycle = activity.lifecycle
                        // The password dialog is shown only while resumed; otherwise an observer
                        // waits for RESUMED.
                        if (lifecycle.currentState == resumed) {
                            val dialog = ColorUtils.newPasswordDialog("enter_pass", activity.uri)
                            // Not cancelable, so back press or an outside touch cannot dismiss it
                            // without an answer.
                            dialog.isCancelable = false
                            dialog.show(activity.supportFragmentManager, "enter_pass")
                        } else {
                            // Waits until the activity is resumed
                            lifecycle.addObserver(OneShotStateObserver(resumed, lifecycle, activity, 0))
                        }
                        // The first prompt has no toast; later prompts mean a previous password
                        // was rejected.
                        if (activity.passwordAttempts > 0) {
                            ToastUtils.make(activity, R.string.wrong_password).show()
                        }
                    } else {
                        CrashLogger.getInstance().log(error)
                    }
                } else {
                    Log.e("PDFView", "load pdf error", error)
                }
            } else {
                // A cancelled task leaves the view unchanged even though the document opened.
                if (!cancelled) {
                    val doc = document
                    pdfView.n = LoadState.LOADED
                    pdfView.h = doc
                    val pr = pdfView.p
                    if (pr != null) {
                        // Starting a thread twice throws IllegalThreadStateException, so it is
                        // started only if not yet running; it must be started before its looper is
                        // read below.
                        if (!pr.isAlive) {
                            pr.start()
                        }
                        val handler = RenderHandler(pr.looper).apply {
                            rectF = RectF()
                            rect = Rect()
                            matrix = Matrix()
                            this.pdfView = pdfView
                        }
                        pdfView.q = handler
                        handler.ready = true
                        val scroll = pdfView.D
                        if (scroll != null) {
                            (scroll as ScrollHandler).attachTo(pdfView)
                        }
                        pdfView.g.h = true

                        val pageCount = doc!!.pageCount
                        val activityTask = pdfView.s.activityTask as ActivityTask?
                        if (activityTask != null) {
                            val activity = activityTask.owner as PdfActivity
                            activity.pageCount = pageCount
                            activity.refreshPageInfo()
                            // Page data is reloaded only for a non-empty document. The previous
                            // job is cancelled first, so only one loadPageData runs at a time.
                            if (pageCount > 0) {
                                activity.pageHelper?.reset()
                                activity.fileReader?.close()
                                activity.loadJob?.cancel(null)
                                // Runs on Dispatchers.IO, away from the main thread.
                                activity.loadJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                                    activity.loadPageData()
                                }
                                if (!activity.readerSettings().isContinuousScroll()) {
                                    (activityTask.view as PDFView).j(false)
                                }
                            }
                        }

                        pdfView.n(pdfView.w)
                        val h = pdfView.h
                        var meta: PdfDocument.Meta? = null
                        val pdfDocument = h.pdfDocument
                        if (pdfDocument != null) {
                            // Metadata is read only when a native document exists.
                            meta = h.pdfiumCore.b(pdfDocument)
                        }
                        Log.e("PDFView", "title = " + meta!!.title)
                        Log.e("PDFView", "author = " + meta.author)
                        Log.e("PDFView", "subject = " + meta.subject)
                        Log.e("PDFView", "keywords = " + meta.keywords)
                        Log.e("PDFView", "creator = " + meta.creator)
                        Log.e("PDFView", "producer = " + meta.producer)
                        Log.e("PDFView", "creationDate = " + meta.creationDate)
                        Log.e("PDFView", "modDate = " + meta.modDate)

                        val h1 = pdfView.h
                        val outlineDocument = h1.pdfDocument
                        // A missing native document yields an empty outline list.
                        PDFView.s("-", if (outlineDocument == null) ArrayList() else h1.pdfiumCore.f(outlineDocument))
                    }
                }
            }
        }
    }
}
