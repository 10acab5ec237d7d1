/*
 * Turns touches on the scroll handle into PDF scrolling. Down and move events convert the finger's
 * raw coordinate into a handle offset through ScrollHandler.scrollTo, then push the resulting
 * fraction to PDFView.setPositionOffset. Up or cancel ends the drag, restarts auto-hide and snaps
 * to a page. The listener reads and writes the handler's dragStart, scrollOffset and dragging
 * fields, and animates the page-number bobble in on press and out on release.
 */
package app.pdf.fastscroll

import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.util2.AppContext
import app.util2.hideView
import app.util2.showView
import com.easy.apps.pdfreader.R
import com.github.barteksc.pdfviewer.PDFView

class ScrollHandlerTouchListener(
    private val handler: ScrollHandler,
    private val pdfView: PDFView,
    private val vertical: Boolean,
    private val anchor: View
) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While no scrollable document is loaded, the touch goes to the touched view's own
        // handling.
        if (!handler.isPdfReady()) return v.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                handler.dragging = true

                // Stop any running fling before the handle takes over scrolling.
                pdfView.stopFling()

                // The bobble's direction follows the view's current swipe axis, while the drag
                // math uses the orientation fixed when this listener was built.
                val pdfVertical = handler.pdfView?.isSwipeVertical == true

                // Reset to zero scale and an offset on the cross axis, so the animation below
                // grows it in from the side on each press.
                handler.binding.bobble.scaleX = 0f
                handler.binding.bobble.scaleY = 0f

                if (pdfVertical) {
                    handler.binding.bobble.translationX =
                        AppContext.get().resources.getDimension(R.dimen.scroll_handler_bobble_offset)
                } else {
                    handler.binding.bobble.translationY =
                        AppContext.get().resources.getDimension(R.dimen.scroll_handler_bobble_offset)
                }

                handler.binding.bobble.showView()

                (if (pdfVertical) {
                    handler.binding.bobble.animate().translationX(0f)
                } else {
                    handler.binding.bobble.animate().translationY(0f)
                })
                    .setInterpolator(
                        DecelerateInterpolator()
                    )
                    .scaleX(1f).scaleY(1f).start()

                // Cancelled so the handle cannot auto-hide while the finger holds it.
                handler.job.cancel(null)

                // Storing raw minus offset makes raw - dragStart equal the current offset: a touch
                // at rawY 800 with verticalOffset 300 gives 500, and a move to 900 then passes 400
                // + scrollOffset to scrollTo.
                handler.dragStart = if (vertical) {
                    event.rawY - handler.verticalOffset
                } else {
                    event.rawX - handler.horizontalOffset
                }

                if (vertical) {
                    handler.scrollTo(
                        event.rawY - handler.dragStart + handler.scrollOffset
                    )
                    // false is PDFView's moveHandle flag, so the view does not feed this position
                    // back into the handle through setScroll while the finger drives it.
                    pdfView.setPositionOffset(handler.scrollOffset / anchor.height, false)
                } else {
                    handler.scrollTo(
                        event.rawX - handler.dragStart + handler.scrollOffset
                    )
                    pdfView.setPositionOffset(handler.scrollOffset / anchor.width, false)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (vertical) {
                    handler.scrollTo(
                        event.rawY - handler.dragStart + handler.scrollOffset
                    )
                    pdfView.setPositionOffset(handler.scrollOffset / anchor.height, false)
                } else {
                    handler.scrollTo(
                        event.rawX - handler.dragStart + handler.scrollOffset
                    )
                    pdfView.setPositionOffset(handler.scrollOffset / anchor.width, false)
                }
                return true
            }
            // Lifting any finger ends the whole drag, not only lifting the last one.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.dragging = false

                val pdfVertical = handler.pdfView?.isSwipeVertical == true

                (if (pdfVertical) {
                    handler.binding.bobble.animate().translationX(
                        AppContext.get().resources.getDimension(R.dimen.scroll_handler_bobble_offset)
                    )
                } else {
                    handler.binding.bobble.animate().translationY(
                        AppContext.get().resources.getDimension(R.dimen.scroll_handler_bobble_offset)
                    )
                })
                    .setInterpolator(
                        AccelerateInterpolator()
                    )
                    .scaleX(0f).scaleY(0f).withEndAction { handler.binding.bobble.hideView() }.start()
                handler.restartAutoHide()
                // Lets PDFView settle on a page once the drag ends.
                pdfView.performPageSnap()
                return true
            }
            else -> return anchor.onTouchEvent(event)
        }
    }
}
