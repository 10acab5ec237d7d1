/*
 * Runs one PDF menu action when invoked, chosen by actionKind: 0 removes the password, 1 asks the
 * parent to rename, 2 toggles the favorite, 3 opens ChangePasswordDialog, and any other value asks
 * the parent to delete. Rename and delete are sent back as fragment results carrying the path
 * bundle. Every branch except the favorite toggle then closes the menu with dismissDelayed.
 */
package app.dialogs

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.pdf.open.pathBundle
import kotlinx.coroutines.launch
import androidx.fragment.app.setFragmentResult
import util.showRemovePasswordDialog

class ActionLambda(
    private val dialog: PdfMenuDialog,
    private val path: String?,
    private val actionKind: Int,
) : () -> Unit {
    /**
     * Same object with path passed first; only the argument order differs.
     */
    constructor(path: String?, dialog: PdfMenuDialog, actionKind: Int) : this(dialog, path, actionKind)

    override fun invoke() {
        when (actionKind) {
            0 -> {
                showRemovePasswordDialog(path, dialog.password, dialog.requireActivity())
                dialog.dismissDelayed()
            }

            1 -> {
                dialog.setFragmentResult("action_rename", path!!.pathBundle())
                dialog.dismissDelayed()
            }

            // Launched in the dialog's lifecycleScope, so the suspend toggle is cancelled if the
            // dialog is destroyed first; the menu is not dismissed here.
            2 -> dialog.lifecycleScope.launch { dialog.toggleFavorite(path) }

            3 -> {
                val password = dialog.password
                val activity = dialog.requireActivity()
                // Throws NullPointerException on a null path, as do kinds 1 and delete; kinds 0
                // and 2 pass null through.
                val filePath = path!!
                val state = Lifecycle.State.RESUMED
                val lifecycle = activity.lifecycle
                // Show the dialog right away when resumed, otherwise wait for the activity to resume
                if (lifecycle.currentState == state) {
                    val setPasswordDialog = ChangePasswordDialog()
                    setPasswordDialog.arguments = bundleOf("path" to filePath, "password" to password)
                    setPasswordDialog.show(activity.supportFragmentManager, "set_password")
                } else {
                    // The observer shows the dialog later, yet the menu below is dismissed right
                    // away either way.
                    lifecycle.addObserver(
                        PasswordDialogObserver(state, lifecycle, activity, filePath, password),
                    )
                }
                dialog.dismissDelayed()
            }

            else -> {
                // Reached for any actionKind outside 0 to 3, for example 4 or -1.
                dialog.setFragmentResult("action_delete_one_request", path!!.pathBundle())
                dialog.dismissDelayed()
            }
        }
    }
}
