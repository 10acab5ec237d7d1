/*
 * Applies top and bottom inset values to the paywall layout each time it is invoked. The close
 * button's top margin becomes its base margin plus top, and the title's becomes top alone. The
 * container's bottom padding becomes bottomPadding plus bottom, while its other three paddings are
 * kept.
 */
package app.actions

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.easy.apps.pdfreader.activity.PaywallActivity

internal class PaywallInsetsListener(private val activity: PaywallActivity, private val container: ConstraintLayout, private val bottomPadding: Int, private val closeTopMargin: Int) : (Int, Int) -> Unit {
    override fun invoke(top: Int, bottom: Int) {
        val paddingStart: Int = container.paddingStart
        val paddingTop: Int = container.paddingTop
        val paddingEnd: Int = container.paddingEnd
        activity.binding.close.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = closeTopMargin + top }
        activity.binding.title.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = top }
        // Example: bottomPadding 16 and bottom 48 give a bottom padding of 64. The base comes from
        // the stored field, so repeated calls do not stack.
        container.setPadding(paddingStart, paddingTop, paddingEnd, bottomPadding + bottom)
    }
}
