// Stand-in for DivKit's DivPagerView (com.yandex.div, not served by the registry here): the view
// that holds a div pager's ViewPager2.
package com.yandex.div.core.view2.divs.widgets

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class DivPagerView(context: Context) : FrameLayout(context) {
    val viewPager = ViewPager2(context).also { addView(it) }

    val recyclerView: RecyclerView?
        get() = viewPager.getChildAt(0) as? RecyclerView

    // The callback that sets the off-screen page limit as pages change; a new one replaces the old.
    var changePageCallbackForOffScreenPages: ViewPager2.OnPageChangeCallback? = null
        set(value) {
            field?.let { viewPager.unregisterOnPageChangeCallback(it) }
            value?.let { viewPager.registerOnPageChangeCallback(it) }
            field = value
        }
}
