package app.dialogs

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ChangePasswordDialog's buttons: kind 0 cancels; kind 1 checks that the new password is not empty
 * and matches its confirmation, then applies it off the main thread.
 */
class PasswordDialogClickListener(private val dialog: ChangePasswordDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) return dialog.dismiss()
        // Taps are ignored while an attempt runs; ApplyPasswordTask clears the flag on failure.
        if (dialog.ready) return
        val binding = dialog.passwordBinding
        val newPassword = binding.passwordEditText.text.toString()
        when {
            newPassword.isEmpty() -> binding.passwordInput.error = dialog.getString(R.string.wrong_password)
            newPassword != binding.confirmEditText.text.toString() ->
                binding.confirmInput.error = dialog.getString(R.string.wrong_password)
            else -> {
                dialog.ready = true
                dialog.currentPassword = binding.currentPasswordEditText.text.toString()
                dialog.lifecycleScope.launch(Dispatchers.IO) { ApplyPasswordTask(dialog, newPassword).run() }
            }
        }
    }
}

/** The current password did not open the file. */
fun showPasswordError(dialog: ChangePasswordDialog) {
    dialog.passwordBinding.currentPassInput.error = dialog.getString(R.string.wrong_password)
}
