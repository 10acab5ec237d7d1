/*
 * Shows a non-cancelable determinate progress bar whose title comes from a string resource passed
 * in arguments. While alive it locks the current orientation, and onDestroy puts back the
 * orientation it found. The binding exists only between setupDialog and dismiss or onDestroy, and
 * updateProgress writes through it after finding the dialog by the tag "progress_line". Calls made
 * outside that window are dropped silently. Unlike show, dismiss does not act on a non-resumed
 * activity at once; it defers until the next resume.
 */
package com.easy.apps.commons.ui.dialogs

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.pdf.scan.ProgressInfo
import com.easy.apps.pdfreader.databinding.DialogProgressLineBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProgressLineDialog: CommonDialogFragment() {

    /**
     * Read once, on first use; getInt yields 0 when the key is absent.
     */
    private val titleRes by lazy { requireArguments().getInt("title") }
    private var binding: DialogProgressLineBinding? = null
    /**
     * Stores the activity's own requested value, so onDestroy can return it exactly instead of
     * forcing a default.
     */
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        isCancelable = false
        val binding = DialogProgressLineBinding.inflate(layoutInflater)
        binding.title.setText(titleRes)
        this.binding = binding
        dialogBuilder.setView(binding.root)
    }
    override fun dismiss() {
        binding = null; super.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        previousOrientation = activity.requestedOrientation
        // Lock the current orientation; Configuration and ActivityInfo use different constants
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onDestroy() {
        binding = null
        // Uses the nullable activity because the fragment may already be detached here.
        activity?.requestedOrientation = previousOrientation
        super.onDestroy()
    }

    companion object {
        /**
         * Calls show synchronously, with no wait for RESUMED.
         */
        fun show(activity: FragmentActivity, titleResId: Int) = ProgressLineDialog().apply {
                arguments = bundleOf("title" to titleResId)
                (this).show(activity.supportFragmentManager, "progress_line")
        }

        fun updateProgress(activity: FragmentActivity, progress: ProgressInfo) {
            val dialog = activity.supportFragmentManager.findFragmentByTag("progress_line") ?: return
            if (dialog is ProgressLineDialog) {
                dialog.binding?.apply {
                    // Caps the value at 100, so a percent of 130 shows as "100%"; there is no
                    // lower bound.
                    val prog = minOf(100, progress.percent)
                    percents.text = "$prog%"
                    // Shows, for example, "3 - 10" for current 3 of total 10.
                    progressText.text = "${progress.current} - ${progress.total}"
                    progressLine.max = 100
                    // The false flag sets the bar without animating the change.
                    @Suppress("UsePropertyAccessSyntax")
                    progressLine.setProgress(prog, false)
                }
            }
        }

        fun dismiss(activity: FragmentActivity) {
            val lifecycle = activity.lifecycle
            // When the activity is already RESUMED, the dialog is dismissed immediately.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                (activity.supportFragmentManager.findFragmentByTag("progress_line") as? DialogFragment)?.dismiss()
            } else {
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        when {
                            // ON_RESUME is the only event whose target state is RESUMED.
                            // Dismissing then is after state restore, and removing the observer
                            // keeps it from firing on later resumes.
                            event.targetState == Lifecycle.State.RESUMED -> {
                                (activity.supportFragmentManager.findFragmentByTag("progress_line") as? DialogFragment)?.dismiss()
                                lifecycle.removeObserver(this)
                            }
                            // If the activity is destroyed before resuming, the observer is
                            // removed without dismissing anything.
                            event == Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
                        }
                    }
                })
            }
        }
    }
}
