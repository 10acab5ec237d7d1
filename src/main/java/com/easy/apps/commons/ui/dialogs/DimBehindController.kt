package com.easy.apps.commons.ui.dialogs

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

// Once the dialog is resumed, disables its dim if another dialog fragment is already resumed.
class DimBehindController(dialogFragment: DialogFragment) {

    init {
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a dialog that
        // never resumes never runs the check.
        dialogFragment.lifecycleScope.launch {
            dialogFragment.withResumed {
                val hasOtherDialog = dialogFragment.requireActivity()
                    .supportFragmentManager
                    .fragments
                    .any {
                        // This dialog is excluded, so a lone dialog keeps its dim.
                        it != dialogFragment && it is DialogFragment && it.isResumed
                    }

                if (hasOtherDialog) {
                    dialogFragment.disableDimBehind()
                }
            }
        }
    }
}

/** Turns off the dim this dialog draws behind itself. */
fun DialogFragment.disableDimBehind() {
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
