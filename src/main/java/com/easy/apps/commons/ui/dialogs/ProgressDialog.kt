/*
 * Shows and hides two modal "please wait" overlays built on CommonDialogFragment. ProgressDialog
 * builds a spinner and a label in code, locks the activity's orientation while it exists, and
 * records its live instance in dialogRef. The companion's show and dismiss wait for the activity
 * to reach RESUMED before acting, and both use the fragment tag "progress". An optional receiver
 * lambda runs on every onResume until dismiss or onDestroy clears it. Cleanup is duplicated in
 * dismiss and onDestroy, so whichever runs first restores orientation and clears dialogRef.
 */
package com.easy.apps.commons.ui.dialogs

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.easy.apps.pdfreader.R
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.progressindicator.IndeterminateDrawable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProgressDialog : CommonDialogFragment() {

    private var launch: Job? = null
    private var lockBackStack = true
    private var isOrientationReturnedToDef = false
    var isShown = false
        private set
    /**
     * Runs with the dialog as receiver on every resume, not just the first, until dismiss or
     * onDestroy sets it to null.
     */
    private var onResume: (ProgressDialog.() -> Unit)? = null

    private fun cancelJob() {
        launch?.cancel("Cancel progress")
        launch = null
    }

    override fun onResume() {
        super.onResume()
        isShown = true
        this.onResume?.invoke(this)
    }

    override fun dismiss() {
        cancelJob()
        isShown = false
        onResume = null
        // Both dismiss and onDestroy reach this; the flag makes only the first one reset the
        // orientation to SCREEN_ORIENTATION_USER rather than the value held before onCreate.
        if (!isOrientationReturnedToDef) {
            isOrientationReturnedToDef = true
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        dialogRef.set(null)
        super.dismiss()
    }

    override fun onDestroy() {
        cancelJob()
        isShown = false
        onResume = null
        if (!isOrientationReturnedToDef) {
            isOrientationReturnedToDef = true
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        dialogRef.set(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the default true stays; with arguments but no key, getBoolean yields
        // false.
        arguments?.let {
            lockBackStack = it.getBoolean(lockBackStackArg)
        }
        dialogRef.set(this)
        // Re-armed on every create so the next dismiss or destroy restores orientation again.
        isOrientationReturnedToDef = false
        val activity = requireActivity()
        // Lock the current orientation; Configuration and ActivityInfo use different constants
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With the default lockBackStack of true, back presses and outside taps cannot close the
        // dialog.
        isCancelable = !lockBackStack

        val builder = MaterialAlertDialogBuilder(requireActivity())

        // Written with plain views: the splitties view DSL is not served.
        val context = requireActivity()
        // Converts dp to whole pixels, truncating; at density 2.625, dip(16) is 42.0 and dip(8) is
        // 21.
        val dip = { value: Int -> (value * context.resources.displayMetrics.density).toInt() }
        val centered = { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER) }
        builder.setView(FrameLayout(context).apply {
            keepScreenOn = true
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundResource(R.drawable.background_for_progress_bar)
                    val padding = dip(16)
                    setPadding(padding, padding, padding, padding)
                    addView(
                        CircularProgressIndicator(context, null, R.attr.circularProgressIndicatorStyle).apply {
                            val spec = CircularProgressIndicatorSpec(
                                context,
                                null,
                                R.attr.circularProgressIndicatorStyle,
                                R.style.Widget_MaterialComponents_CircularProgressIndicator
                            )
                            // The static drawable replaces the spinning arc when the system has
                            // animations turned off.
                            val indeterminate = IndeterminateDrawable.createCircularDrawable(context, spec)
                            indeterminate.staticDummyDrawable =
                                VectorDrawableCompat.create(context.resources, R.drawable.indeterminate_static, null)
                            indeterminateDrawable = indeterminate

                            // A determinate drawable is installed too, so a caller can switch
                            // isIndeterminate off without rebuilding the view.
                            progressDrawable = DeterminateDrawable.createCircularDrawable(context, spec)
                            isIndeterminate = true
                        },
                        LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }
                    )
                    addView(
                        TextView(context).apply {
                            typeface = Typeface.create(typeface, Typeface.BOLD)
                            textSize = 16f
                            text = getString(R.string.please_wait)
                        },
                        LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER
                            topMargin = dip(8)
                        }
                    )
                },
                centered()
            )
        })

        // The transparent window background leaves only the LinearLayout's drawable visible, and
        // the screen behind is dimmed to 30%.
        return builder.create().apply {
            window?.setDimAmount(0.3f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    companion object {

        private const val lockBackStackArg = "lock_back_stack"
        /**
         * Holds the instance from onCreate until dismiss or onDestroy; either one sets it back to
         * null.
         */
        var dialogRef: AtomicReference<ProgressDialog> = AtomicReference()
        /**
         * Returns at once with an instance that is not yet shown; isShown stays false until its
         * onResume runs. The show call waits for RESUMED, so it never runs on a stopped activity;
         * if the activity is destroyed first, lifecycleScope is cancelled and the dialog never
         * appears.
         */
        fun show(activity: FragmentActivity, lockBackStack: Boolean = true, onResume: ProgressDialog.() -> Unit = { }): ProgressDialog {
            val dialog = ProgressDialog().apply {
                this.onResume = onResume
                arguments = bundleOf(lockBackStackArg to lockBackStack)
            }
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed { dialog.show(activity.supportFragmentManager, "progress") }
            }
            return dialog
        }

        /**
         * Finds the dialog by tag, not by instance, and also waits for RESUMED, so a dismiss
         * requested while the activity is paused takes effect on its next resume.
         */
        fun dismiss(activity: FragmentActivity) {
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed {
                    ((activity.supportFragmentManager.findFragmentByTag("progress") as? DialogFragment)?.dismiss())
                }
            }
        }
    }
}
