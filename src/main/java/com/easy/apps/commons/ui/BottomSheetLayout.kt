/*
 * Slides a view vertically to show or hide it as a bottom sheet, keeping the expanded flag in a
 * MutableStateFlow that callers can read or collect. collapse moves the view down by the full
 * window height with a linear animation, and expand brings it back to zero with a decelerating
 * one. The constructor collapses at once, so every sheet starts hidden.
 */
package com.easy.apps.commons.ui

import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util2.systemService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BottomSheetLayout(view: View) {

    private val view: View

    private val mutableStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        this.view = view
        collapse()
    }

    /**
     * Returns the state before collapsing, so a caller can tell whether a sheet was actually
     * closed.
     */
    open fun collapse(): Boolean {
        val state = mutableStateFlow.value
        mutableStateFlow.value = false
        val offset: Int
        // On a 2400-pixel-tall window the view is translated 2400 px down from its laid-out
        // position.
        offset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = systemService("window") as WindowManager
            val windowMetrics = wm.currentWindowMetrics
            windowMetrics.bounds.height()
        } else {
            val size = Point()
            val wm = systemService("window") as WindowManager
            val display = wm.defaultDisplay
            display.getRealSize(size)
            size.y
        }
        view.animate()
            .setInterpolator(LinearInterpolator())
            .translationY(offset.toFloat())
            .setDuration(300L)
            .start()
        return state
    }

    open fun expand() {
        mutableStateFlow.value = true
        view.animate().setInterpolator(DecelerateInterpolator())
            .translationY(0f)
            .setDuration(300L)
            .start()
    }

    val isExpanded: Boolean
        get() = mutableStateFlow.value

    /**
     * StateFlow first delivers the current value, then only changes, and collection ends when the
     * owner's lifecycleScope is cancelled.
     */
    fun observeState(lifecycleOwner: LifecycleOwner, block: (Boolean) -> Unit): Job {
        return lifecycleOwner.lifecycleScope.launch {
            mutableStateFlow.collect { block(it) }
        }
    }

    /**
     * switch is a Java keyword, so Java callers see this method as switch_.
     */
    @JvmName("switch_")
    fun switch() {
        if (isExpanded) collapse() else expand()
    }
}
