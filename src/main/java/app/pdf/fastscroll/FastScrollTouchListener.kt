/*
 * Turns drags on the fast-scroll handle into list scrolling for one FastScroller, whose state it
 * reads and updates. A press marks the scroller as dragging and remembers where inside the handle
 * the finger landed. Each move turns the finger position into a fraction of the track, moves the
 * handle by that fraction, scrolls the list to the matching row and sets the bubble label. Release
 * or cancel clears the drag, hides the bubble and stops the list.
 */
package app.pdf.fastscroll

import android.view.MotionEvent
import android.view.View

import app.bookmarks.PdfListFragment
import app.data.PdfFile
import app.pages.PdfAdapter
import app.pdf.scan.SortOption

import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

class FastScrollTouchListener(private val scroller: FastScroller) : View.OnTouchListener {

    /**
     * Finger y inside the handle at press time; subtracting it keeps the same grip point under the
     * finger instead of snapping the handle's top to it.
     */
    private var touchOffset = 0f

    override fun onTouch(handleView: View, event: MotionEvent): Boolean {
        // A fully transparent handle takes no touches, so they reach the views beneath.
        if (handleView.alpha == 0f) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scroller.isDragging = true
                touchOffset = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!scroller.isDragging) return false

                val itemCount = scroller.listView.adapter?.itemCount ?: 0
                val newY = event.rawY - touchOffset
                val absPosition = TextHighlighter.locationBuffer
                absPosition[0] = 0
                absPosition[1] = handleView.y.toInt()

                val parent = handleView.parent as View
                parent.getLocationInWindow(absPosition)
                val relativeY = newY - absPosition[1]

                // relativeY is the handle top measured from the parent's top, and the fraction
                // divides it by the travel, e.g. 450 / (1000 - 100) = 0.5; with 50 rows
                // targetIndex is 25, clamped to the last row.
                val scrollableHeight = scroller.listView.height - handleView.height
                val scrollRatio = relativeY / scrollableHeight
                val targetIndex = (scrollRatio * itemCount).coerceAtLeast(0f).coerceAtMost((itemCount - 1).toFloat()).toInt()
                scroller.moveHandle(scrollRatio)
                // The handle follows every move, but the list jump only runs when scrollThrottle
                // allows it.
                scroller.scrollThrottle.runIfDue {
                    scroller.layoutManager.scrollToPositionWithOffset(targetIndex, 1)
                }
                scroller.bubble?.takeIf { scroller.sectionProvider != null }?.let { bubble ->
                    bubble.setVisibleAnimated(true)

                    val item = (scroller.sectionProvider as PdfAdapter).item(targetIndex) as? PdfFile
                    // The label follows the adapter's sort: date label for date sorts, the
                    // thumbnail field for size sorts, the uppercased first letter for name sorts,
                    // and empty when the row isn't a PdfFile.
                    val name = if (item == null) "" else when ((scroller.sectionProvider as PdfAdapter).sortOption) {
                        SortOption.Newest, SortOption.Oldest -> item.dateLabel
                        SortOption.Largest, SortOption.Smallest -> item.thumbnail
                        SortOption.NameAZ, SortOption.NameZA -> item.name.first().uppercase()
                    }
                    ((bubble.fragment as PdfListFragment<*>).binding as FragmentPdfListBinding).bubbleText.text = name
                }

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scroller.isDragging = false
                touchOffset = 0f
                handleView.performClick()
                scroller.bubble?.setVisibleAnimated(false)
                // Stops any remaining fling so the list halts where the handle was let go.
                scroller.listView.stopScroll()

                return true
            }
        }

        return false
    }
}
