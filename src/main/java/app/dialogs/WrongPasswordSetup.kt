/*
 * Shows the wrong-password error on the input, hides the progress bar and restores the OK label
 * blanked during submission.
 */
package app.dialogs

import android.view.View
import com.easy.apps.pdfreader.R

class WrongPasswordSetup(private val dialog: PasswordDialog) {

    fun showError() {
        dialog.binding.passwordInput.error = dialog.getString(R.string.wrong_password)
        dialog.binding.progressBar.visibility = View.GONE
        dialog.binding.setPassBtn.setText(R.string.ok)
    }
}
