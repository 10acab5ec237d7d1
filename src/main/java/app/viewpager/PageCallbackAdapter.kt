/*
 * Passes page events on to one of four kinds of receiver, chosen by the constructor that built the
 * object. Each constructor fills a single field. Each event method checks the fields it supports
 * in a fixed order (callbacks list, pagerView, mainActivity, scrollLocker), handles the event with
 * the first one present and returns. Pager-indicator updates go through getRealPosition, so
 * wrapped adapter positions become data positions before they are stored in the pager's state.
 */
package app.viewpager

import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import indicator.PagerView
import pager.InfinitePagerAdapter
import scroll.ScrollLocker
import java.util.ConcurrentModificationException

class PageCallbackAdapter : PageChangeCallback {

    constructor() {
        // Only this constructor creates the list. Objects built by the other constructors keep it
        // null, so calling addCallback on them throws from the !! check.
        callbacks = ArrayList(3)
    }

    constructor(pagerView: PagerView) {
        this.pagerView = pagerView
    }

    constructor(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    constructor(changeCallback: ScrollLocker) {
        scrollLocker = changeCallback
    }

    private var callbacks: ArrayList<PageChangeCallback>? = null
    private var pagerView: PagerView? = null
    private var mainActivity: MainActivity? = null
    private var scrollLocker: ScrollLocker? = null

    /** Adds a listener for the no-argument form to hand each page event on to. */
    fun addCallback(callback: PageChangeCallback) {
        callbacks!!.add(callback)
    }

    // Maps an adapter position back to a position in the adapter's data
    fun getRealPosition(position: Int): Int {
        val pager = pagerView!!.pagerWidget?.viewPager
        val adapter = pager?.adapter as? InfinitePagerAdapter
            ?: return position
        val count = adapter.dataSource!!.count()
        // With infinite looping, two positions are subtracted before wrapping, and adding count
        // keeps small positions non-negative. Example: count 5, looping, position 0 gives (0 - 2 +
        // 5) % 5 = 3, and position 7 gives 0. Without looping, position 3 stays 3. A data source
        // with zero items makes the remainder throw ArithmeticException.
        return (position - (if (adapter.infiniteLoop) 2 else 0) + count) % count
    }


    override fun onPageScrollStateChanged(state: Int) {
        callbacks?.let { list ->
            try {
                for (callback in list) callback.onPageScrollStateChanged(state)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e
                )
            }
            return
        }
        scrollLocker?.let {
            // Any scroll state change unlocks the locker, whatever the state value, and the
            // inherited handler is not called.
            it.setLocked(false)
            return@onPageScrollStateChanged
        }
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        callbacks?.let { list ->
            try {
                for (callback in list) callback.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e
                )
            }
            return
        }
        pagerView?.let { pager ->
            pager.state?.let { state ->
                val offset = when {
                    // Offsets outside 0..1 are clamped before they reach the indicator: 1.3
                    // becomes 1f and -0.2 becomes 0f.
                    positionOffset < 0 -> 0f
                    positionOffset > 1 -> 1f
                    else -> positionOffset
                }

                val realPosition = getRealPosition(position)
                state.selectedPosition = realPosition
                state.selectedOffset = offset
                state.indicator.update(realPosition, offset)
                // The indicator and the scroll listeners both receive the data position.
                // invalidate then redraws the pager with the new state.
                state.dispatchScroll(realPosition, offset)
                pager.invalidate()
            }
            return
        }
        // Only the callbacks and pagerView modes use scroll progress. The mainActivity and
        // scrollLocker modes fall through to the inherited onPageScrolled.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        callbacks?.let { list ->
            try {
                for (callback in list) callback.onPageSelected(position)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e
                )
            }
            return
        }
        pagerView?.let { pager ->
            pager.state?.let { state ->
                val realPosition = getRealPosition(position)
                state.selectedPosition = realPosition
                // A selection settles on the page itself, so the offset resets to 0 and the
                // indicator uses select rather than update.
                state.selectedOffset = 0f
                state.indicator.select(realPosition)
                state.dispatchScroll(realPosition, 0f)
                pager.invalidate()
            }
            return
        }
        mainActivity?.let { mainActivity ->
            with(mainActivity) {
                // The raw pager position is saved, not a mapped one. Positions 0 to 2 pick the
                // matching bottom tab, and any other position falls back to home.
                prefApp.lastPage = position
                binding.bottomNavView.setSelectedItemId(
                    when(position) {
                        0 -> R.id.home
                        1 -> R.id.folders
                        2 -> R.id.tools
                        else -> R.id.home
                    })
                updateSortButton(position)
            }
            return
        }
        scrollLocker?.let {
            // Selecting a page also unlocks the locker. When no field is set, the method does
            // nothing.
            it.setLocked(false)
            return@onPageSelected
        }
    }
}
