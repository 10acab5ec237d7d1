/*
 * Provides a base bottom-sheet dialog fragment whose subclasses pass in a ViewBinding class. The
 * view is inflated from that class in onCreateView and released in onDestroyView, so binding is
 * usable only between those two calls. In onStart the window background is made transparent, the
 * sheet behavior is set from three overridable hooks, and the sheet opens expanded. Each instance
 * also creates a DimBehindController at construction, which drops the dim once the dialog is
 * resumed if another dialog fragment is already resumed.
 */
package com.easy.apps.commons.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.easy.apps.pdfreader.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util2.inflateBinding

abstract class CommonDialogBottomSheet<VB : ViewBinding>(private val clazz: Class<VB>) : BottomSheetDialogFragment() {

    private var viewBinding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    val binding: VB get() = viewBinding!!

    init {
        DimBehindController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = inflateBinding(clazz, inflater, container) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and keeping the binding would hold
        // the destroyed view hierarchy.
        viewBinding = null
    }

    open fun isFullscreen(): Boolean {
        return false
    }

    open fun hideable(): Boolean {
        return true
    }

    open fun draggable(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The hard cast fails if the dialog layout has no FrameLayout with this id.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // With skipCollapsed set, a hideable sheet hides directly instead of stopping at the
            // collapsed height.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isHideable = hideable()
            bottomSheetBehavior.isDraggable = draggable()

            if (isFullscreen()) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
            }

            // Setting the initial state to STATE_EXPANDED
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            // No-op callback registered on the behavior.
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
            bottomSheetBehavior.addBottomSheetCallback(callback)
        }
    }

}
