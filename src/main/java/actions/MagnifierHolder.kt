/*
 * Builds a circular magnifier sized from the screen width, which shows content from a point one
 * size above the touch, or holds null below API 29.
 */
package actions

import android.os.Build
import android.view.View
import com.easy.apps.pdfreader.R
import android.widget.Magnifier

class MagnifierHolder(val view: View)
{
    val screenSide = view.resources.displayMetrics.run { widthPixels.toFloat() }
    /**
     * A 1080 px wide screen gives about 470 px, used for both sides and, halved, for the corner
     * radius that makes the magnifier round.
     */
    val size = screenSide / 2.3f
    // Magnifier is only available from API 29
    val magnifier = Build.VERSION.SDK_INT
        .let { if (it < 29) null else Magnifier.Builder(view).setCornerRadius(size / 2).setSize(size.toInt(), size.toInt()).setOverlay(view.context.getDrawable(R.drawable.bg_circle_stroked_accent)).setDefaultSourceToMagnifierOffset(0, -size.toInt()).build() }
}
