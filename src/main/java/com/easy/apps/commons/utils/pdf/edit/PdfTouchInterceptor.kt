/*
 * Sends each touch event to the registered edit tools before the child views get it; the first
 * tool that claims it consumes it. addTool replaces the whole collection, keeping at most one tool
 * per concrete class, and the read-only properties ask the current tools about their state.
 */
package com.easy.apps.commons.utils.pdf.edit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.easy.apps.pdfreader.activity.PdfActivity
import app.pdf.selection.EditInterceptorListener

class PdfTouchInterceptor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var tools: Collection<EditInterceptorListener> = listOf()

    // Replaces any registered tool of the same class with the given one.
    fun addTool(toolHandler: EditInterceptorListener) {
        tools = tools.toMutableSet().apply {
            // Matching is on the exact runtime class, so a subclass counts as a different tool.
            find { it.javaClass == toolHandler.javaClass }
                ?.let { remove(it) }
            add(toolHandler)
        }
    }

    lateinit var activity: PdfActivity

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // any stops at the first tool that returns true, so later tools never see that event.
        if (tools.any { it.intercept(ev) }) return true
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns the first active tool in the set's iteration order, or null when none is active.
     */
    val activeTool get() = tools.firstOrNull { it.isActive() }

    val hasConfirmedChanges get() = tools.any { it.hasConfirmedChanges() }
}
