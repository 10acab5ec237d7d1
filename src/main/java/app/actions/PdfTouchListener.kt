/*
 * Dispatches touch events by a wrap code, and the activity argument is cast to a different type in
 * each case. Code 0 maps the horizontal finger position to window brightness. Code 1 forwards the
 * event to a single lambda, code 2 sends it to a list of lambdas, and any other code tracks tap
 * timing on a BrightnessGestureState.
 */
package app.actions

import android.view.MotionEvent
import android.view.View
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding
import java.util.ArrayList
import ta.BrightnessGestureState

class PdfTouchListener(
    private val wrap:Int,
    private val activity:Any,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(wrap) {
            0 -> {


                if (event.action == MotionEvent.ACTION_MOVE) {

                    val width = v.width

                    //calculate percentage of the point
                    val difference = width - (width - event.rawX)
                    // difference reduces to rawX, so percent is rawX's share of the view width: a
                    // width of 1000 and a rawX of 500 give 50.
                    val percent = difference * 100 / width

                    val per = percent.toInt()

                    val pdfActivity = activity as PdfActivity
                    val i = per
                    var value: Int
                    // Values above 95 snap to 100, so full brightness can be reached near the
                    // edge: 96 gives 100, while 95 stays 95.
                    value = if (i > 95) {
                        100
                    } else {
                        i
                    }

                    pdfActivity.binding.brightnessFrame.scaleX = value.toFloat().div(100)
                    val layoutpar = pdfActivity.window?.attributes
                    layoutpar?.screenBrightness = value.toFloat().div(100)

                    // Setting the attributes back on the window is what makes the new brightness
                    // take effect.
                    pdfActivity.window?.attributes = layoutpar
                }

                // Every event is consumed in this mode, including down and up.
                return true
            }
            1-> {

                return (activity as (View, MotionEvent) -> Boolean).invoke(v,event)
            }
            2 -> {


                var intercept = false

                val listeners = activity as ArrayList<(View, MotionEvent) -> Boolean>

                // every listener is called, the touch is consumed if any of them wants it
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next()
                    // The listener is invoked first, so each one runs even after an earlier one
                    // returned true.
                    intercept = listener.invoke(v, event) || intercept
                }

                return intercept
            }
            else -> {

                val gestureState = activity as BrightnessGestureState
                if (event.action == MotionEvent.ACTION_UP) {
                    // a lift more than 300 ms after the previous one is no quick repeat
                    val elapsed = System.currentTimeMillis() - gestureState.lastTouchUpTime
                    // For example, a lift 200 ms after the previous one keeps isQuickRepeat as it
                    // was, while 400 ms, or a clock that went back, clears it.
                    if (elapsed !in 0L..300L) {
                        gestureState.isQuickRepeat = false
                    }
                    gestureState.handleTap()
                    // handleTap has already read the flag, and the flag is set again for the next
                    // lift.
                    gestureState.isQuickRepeat = true
                    gestureState.lastTouchUpTime = System.currentTimeMillis()
                }
                // Returning false leaves the event to the view's own handling.
                return false
            }
        }
    }
}
