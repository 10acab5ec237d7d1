/*
 * Shows a confirmation dialog built from the DialogGrantAllFilesBinding layout, but only once the
 * host activity has reached RESUMED, waiting through a lifecycle observer if it has not. Pressing
 * OK posts an empty "all_files_confirm" fragment result to the parent fragment manager, then
 * dismisses. Cancel just dismisses.
 */
package com.easy.apps.commons.ui.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogGrantAllFilesBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageExternalConfirmDialog : Hilt_ManageExternalConfirmDialog() {

    companion object {
        fun show(activity: FragmentActivity) {
            val minState = Lifecycle.State.RESUMED
            // A resumed activity has not saved its state, so the dialog can be committed right
            // away without the fragment manager rejecting the transaction.
            if (activity.lifecycle.currentState == minState) {
                ManageExternalConfirmDialog().show(
                    activity.supportFragmentManager,
                    "all_files"
                )
            } else {
                // Defer showing until the activity is resumed; stop observing once shown or destroyed.
                activity.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        // ON_RESUME is the event whose target state is RESUMED, so this runs on
                        // the first resume after registration.
                        if (event.targetState == minState) {
                            ManageExternalConfirmDialog().show(
                                activity.supportFragmentManager,
                                "all_files"
                            )
                            // Dropping the observer here keeps later resumes from stacking extra
                            // dialogs.
                            activity.lifecycle.removeObserver(this)
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            // A destroyed activity never resumes, so the observer is released
                            // instead of lingering.
                            activity.lifecycle.removeObserver(this)
                        }
                    }
                })
            }
        }
    }

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogGrantAllFilesBinding.inflate(layoutInflater)
        dialogBuilder.apply {
            setView(binding.root)
            // The bundle is empty; the key alone tells a listener on the parent fragment manager
            // that the user confirmed.
            setPositiveButton(R.string.ok) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    "all_files_confirm", bundleOf()
                )
                dismiss()
            }

            setNegativeButton(R.string.cancel) { _, _ ->
                dismiss()
            }
        }
    }
}
