/*
 * Drives a fast-scroll handle for a PDFView. setupLayout inflates a vertical or horizontal handle
 * layout and attaches it to the view. setScroll turns the view's scroll fraction into a handle
 * offset through scrollTo, and onDraw moves the handle on each draw pass so it stays between the
 * activity's app bar and bottom controls. ScrollHandlerTouchListener shares this object's offsets,
 * dragStart and dragging flag, and uses them to turn drags on the handle back into scroll
 * positions. One coroutine job hides the handle 1.5 s after the last interaction; scrolling and
 * dragging cancel it.
 */
package app.pdf.fastscroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.util2.hideView
import app.util2.showView
import app.preferences.SwitchableHelper
import com.easy.apps.commons.utils.pdf.edit.PdfTouchInterceptor
import com.easy.apps.commons.view.CustomScrollHandlerBinding
import com.easy.apps.pdfreader.activity.PdfActivity
import com.github.barteksc.pdfviewer.PDFView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

class ScrollHandler(
    private val context: Context,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val host: SwitchableHelper
) : ScrollHandle, ViewTreeObserver.OnDrawListener {

    /**
     * Set by setupLayout; hide, shown and destroyLayout throw if setupLayout has not run yet.
     */
    lateinit var binding: CustomScrollHandlerBinding
    var pdfView: PDFView? = null
    /**
     * Raw touch coordinate minus the handle offset at ACTION_DOWN, written by the touch listener
     * so later moves keep the finger's grip point on the handle.
     */
    var dragStart = 0f
    /**
     * Recomputed by each scrollTo and fed into the next call; the touch listener divides it by the
     * handle root's size to get a PDF position fraction.
     */
    var scrollOffset = 0f
    /**
     * Last clamped handle offset on each axis, written by scrollTo and read by onDraw and the
     * touch listener.
     */
    var horizontalOffset = 0f
    var verticalOffset = 0f

    /**
     * Starts as an empty launched job, so restartAutoHide and the touch listener can always cancel
     * it without a null check.
     */
    var job = lifecycleOwner.launch { }
        private set

    /**
     * True from ACTION_DOWN until the touch listener sees up or cancel; a pending auto-hide skips
     * hiding while it is set.
     */
    var dragging = false

    /** Hides the handler 1.5 s after the last interaction unless it is being dragged. */
    fun restartAutoHide() {
        // Cancelling first leaves at most one pending hide, so repeated calls push the deadline
        // forward instead of stacking hides.
        job.cancel(null)
        job = lifecycleOwner.launch {
            delay(1500)
            if (isActive && !dragging) binding.root.hideView()
        }
    }


    /**
     * Ready means a view is attached, it has pages and the document does not fit the view;
     * otherwise the touch listener falls back to the view's normal touch handling.
     */
    fun isPdfReady() =
        pdfView != null && pdfView!!.getPageCount().toFloat() > 0 && !pdfView!!.documentFitsView()

    override fun setPageNum(pageNumber: Int) {
        binding.pageNum.text = pageNumber.toString()
        binding.pageNumBobble.text = pageNumber.toString()
    }

    fun scrollTo(position: Float) {
        val root = binding.root
        val pdfView = this.pdfView ?: return
        // Infinite or NaN input returns before any offset or scrollOffset is changed.
        if (position.isInfinite() || position.isNaN()) {
            return
        }
        val containerSize =
            if (pdfView.isSwipeVertical) pdfView.getHeight() else pdfView.getWidth()

        var y = position - scrollOffset

        // Keep the handler inside the view, leaving 40dp at the end.
        if (y < 0) {
            y = 0f
        } else if (y > containerSize - (40f * root.context.resources.displayMetrics.density).toInt()) {
            y = (containerSize - (40f * root.context.resources.displayMetrics.density).toInt()).toFloat()
        }

        if (pdfView.isSwipeVertical) {
            verticalOffset = y
        } else {
            horizontalOffset = y
        }

        val handlerContainerSize: Float
        val pdfViewSize: Float
        val centeringOffset: Float
        if (pdfView.isSwipeVertical) {
            centeringOffset = verticalOffset
            handlerContainerSize = root.height.toFloat()
            pdfViewSize = pdfView.getHeight().toFloat()
        } else {
            centeringOffset = horizontalOffset
            handlerContainerSize = root.width.toFloat()
            pdfViewSize = pdfView.getWidth().toFloat()
        }

        val totalPdfViewWithOffset =
            pdfViewSize
        // Rescales the offset plus the previous scrollOffset from PDF view size to handle root
        // size: offset 500, previous 0, view height 2000 and root height 200 give 50.
        scrollOffset =
            (centeringOffset + scrollOffset) / totalPdfViewWithOffset * (handlerContainerSize)

        root.invalidate()
    }

    override fun setupLayout(pdfView: PDFView) {
        this.pdfView = pdfView
        val vertical = pdfView.isSwipeVertical

        // On a repeated setup the old handle is detached first, so switching scroll direction does
        // not leave two handles in the view.
        if (this::binding.isInitialized) {
            pdfView.removeView(binding.root)
        }
        if (vertical) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val b = com.easy.apps.pdfreader.databinding.ScrollHandlerBinding.inflate(inflater)
            // Both layouts are wrapped in the same CustomScrollHandlerBinding, so the rest of this
            // class and the touch listener work with either one.
            binding = CustomScrollHandlerBinding(
                b.root,
                b.handler,
                b.pageNum,
                b.bobble,
                b.pageNumBobble
            )
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val b =
                com.easy.apps.pdfreader.databinding.ScrollHandlerHorizontalBinding.inflate(inflater)
            binding = CustomScrollHandlerBinding(
                b.root,
                b.handler,
                b.pageNum,
                b.bobble,
                b.pageNumBobble
            )
        }

        binding.root.hideView()

        // Posted, so it runs on the view's message queue after setupLayout returns: the handle
        // is added along the view's end (vertical) or bottom edge and follows each draw pass.
        pdfView.post {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(if (vertical) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_BOTTOM)
            pdfView.addView(binding.root, params)
            // The listener captures the current orientation; a later direction change needs
            // another setupLayout to rebuild it.
            binding.handler.setOnTouchListener(ScrollHandlerTouchListener(this, pdfView, vertical, binding.root))
            pdfView.viewTreeObserver.addOnDrawListener(this)
        }

    }

    override fun show() {
        // On top of isPdfReady, a single-page document never shows the handle.
        if (isPdfReady() && pdfView!!.getPageCount() > 1) {
            binding.root.showView()
        }
    }

    override fun shown(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    override fun setScroll(position: Float) {
        // When the handle is already visible, cancelling the job keeps a pending auto-hide from
        // firing mid-scroll; hideDelayed starts it again.
        if (!shown()) show() else job.cancel(null)
        val pdfView = pdfView ?: return
        // The fraction is scaled by the view's height or width: 0.25 of a 2000 px height becomes
        // 500.
        scrollTo((if (pdfView.isSwipeVertical) pdfView.height else pdfView.width) * position)
    }

    /**
     * The draw listener is removed before the handle, so onDraw no longer moves a detached view.
     */
    override fun destroyLayout() {
        pdfView?.viewTreeObserver?.removeOnDrawListener(this)
        pdfView?.removeView(binding.root)
    }

    override fun hide() = binding.root.hideView()

    override fun hideDelayed() = restartAutoHide()

    override fun onDraw() {
        val pdfView = pdfView ?: return
        val root = binding.root

        // Needs host.secondary to be a PdfActivity and host.primary a PdfTouchInterceptor, or
        // these casts throw on every draw.
        val commonActivity = host.secondary
        val pdfActivity = commonActivity as PdfActivity
        val appBarLayout = pdfActivity.binding.appBarLayout

        val appBarTranslation =
            abs(appBarLayout.translationY)
        // topMin is the visible bottom of the app bar shifted by the interceptor's translation: a
        // 150 px bar slid up by 150 px leaves 0 minus that translation.
        val topMin =
            appBarLayout.height.toFloat() - appBarTranslation - (host.primary as PdfTouchInterceptor).translationY

        val bottomHeight = pdfActivity.binding.brightnessBox.height
        // bottomMax is the top of the brightness box inside the interceptor, moved down by as much
        // as the box is translated.
        val bottomMin = pdfActivity.binding.interceptor.height.toFloat() - bottomHeight -
            (host.primary as PdfTouchInterceptor).translationY
        val bottomMax =
            bottomMin + pdfActivity.binding.brightnessBox.translationY

        if (pdfView.isSwipeVertical) {
            // The offset is first raised to topMin, then capped so the handle's bottom stays at
            // bottomMax; if both cannot hold, the bottom limit wins.
            root.y = min(
                max(verticalOffset, topMin),
                bottomMax - root.height
            )
        } else {
            // Horizontally the handle keeps its offset up to the right edge and sits on the bottom
            // limit.
            root.x = min(horizontalOffset, pdfView.getWidth().toFloat() - root.width)
            root.y = bottomMax - root.height
        }
    }
}
