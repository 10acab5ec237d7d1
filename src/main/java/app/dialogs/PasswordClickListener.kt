/*
 * Drives PasswordDialog's two buttons, with dialog.busy as a shared guard. While a submission is
 * in flight, taps on either button do nothing, and the dialog cannot be cancelled by back or
 * outside touch. A submit shows the progress bar, blanks the button label and runs submitPassword
 * on the IO dispatcher.
 */
package app.dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// action 0 submits the entered password, any other value cancels the dialog
class PasswordClickListener(
    private val dialog: PasswordDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (!dialog.busy) {
                    dialog.busy = true
                    dialog.isCancelable = false
                    val password = dialog.binding.passwordEditText.text.toString()
                    val requestData = bundleOf("password" to password)
                    // The arguments are merged after the password. An argument keyed "password"
                    // would therefore replace the typed value.
                    dialog.arguments?.let { requestData.putAll(it) }
                    dialog.binding.progressBar.visibility = View.VISIBLE
                    dialog.binding.setPassBtn.text = ""
                    dialog.lifecycleScope.launch(Dispatchers.IO) {
                        dialog.submitPassword(requestData)
                    }
                }
            }

            else -> {
                if (!dialog.busy) {
                    dialog.notifyCancel()
                    dialog.dismiss()
                }
            }
        }
    }
}
