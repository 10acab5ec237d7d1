/*
 * Keeps a fast-scroll handle in step with a RecyclerView and fades it out when idle.
 * setRecyclerView must run before anything else, because it fills the lateinit list and layout
 * manager, attaches scrollHelper so list scrolling moves the handle, and installs a
 * FastScrollTouchListener so dragging moves the list. Both paths place the handle through
 * moveHandle, which also shows it and restarts the hide timer. isDragging is shared with the touch
 * listener so the list's own scroll events don't fight the finger.
 */
package app.pdf.fastscroll

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bubble.ContentInfoHolder
import app.pdf.open.ThrottleFirst

class FastScroller(
    val handleView: LinearLayoutCompat,
    val bubble: ContentInfoHolder?,
) {

    val fadeDurationMs = 300L
    val hideDelayMs = 2000L
    /**
     * The pending fade; it starts as an empty runnable so the first removeCallbacks has something
     * to name, and each show replaces it.
     */
    var hideRunnable: Runnable = Runnable {}
    lateinit var layoutManager: LinearLayoutManager
    lateinit var listView: RecyclerView
    var isDragging: Boolean = false
    var sectionProvider: BubbleAdapter? = null
    val scrollThrottle = ThrottleFirst(40)
    /** Moves the handle with the list while the list scrolls on its own. */
    val scrollHelper = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isDragging) return
            // Range is the scrollable distance, e.g. 3000 - 1000 = 2000, so an offset of 500 gives
            // 0.25; a list whose content fits has range 0 and is skipped to avoid dividing by
            // zero.
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            if (range > 0) moveHandle(recyclerView.computeVerticalScrollOffset().toFloat() / range)
        }
    }

    fun setVisibleAnimated(visible: Boolean) {
        // While a drag is in progress even a hide request keeps the handle shown and only restarts
        // the timer.
        if (visible || isDragging) {
            handleView.clearAnimation()
            handleView.visibility = View.VISIBLE
            if (handleView.alpha != 1f) handleView.alpha = 1f
            // Cancelling the old fade before posting a new one means each call pushes the hide
            // back by another hideDelayMs; the fade then runs for fadeDurationMs and leaves the
            // view INVISIBLE.
            handleView.removeCallbacks(hideRunnable)
            hideRunnable = Runnable {
                val anim = AlphaAnimation(1f, 0f).apply {
                    duration = fadeDurationMs
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(a: Animation?) {}
                        override fun onAnimationRepeat(a: Animation?) {}
                        override fun onAnimationEnd(a: Animation?) {
                            handleView.visibility = View.INVISIBLE
                        }
                    })
                }
                handleView.startAnimation(anim)
            }
            handleView.postDelayed(hideRunnable, hideDelayMs)
        } else {
            // Hides at once with the same fade; a fade already posted by an earlier show is not
            // removed here.
            val anim = AlphaAnimation(1f, 0f).apply {
                duration = fadeDurationMs
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(a: Animation?) {}
                    override fun onAnimationRepeat(a: Animation?) {}
                    override fun onAnimationEnd(a: Animation?) {
                        handleView.visibility = View.INVISIBLE
                    }
                })
            }
            handleView.startAnimation(anim)
        }
    }

    /**
     * Follows [recyclerView]: the handle moves as it scrolls, dragging the handle scrolls it, and
     * the bubble names the row from its adapter. Its layout manager must be a LinearLayoutManager.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        listView = recyclerView
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        sectionProvider = recyclerView.adapter as? BubbleAdapter
        recyclerView.addOnScrollListener(scrollHelper)
        handleView.setOnTouchListener(FastScrollTouchListener(this))
    }

    fun moveHandle(newPosition: Float) {
        setVisibleAnimated(true)
        // Example: parent 1000 px, handle 100 px and newPosition 0.25 put the handle at y 225;
        // results outside 0 to 900 are clamped.
        val offset = newPosition * ((handleView.parent as View).height - handleView.height)

        val maxScroll = (handleView.parent as View).height - handleView.height
        handleView.y = offset.coerceAtLeast(0f).coerceAtMost(maxScroll.toFloat())
    }
}
