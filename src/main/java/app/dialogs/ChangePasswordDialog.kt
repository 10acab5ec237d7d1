/*
 * Builds the set/change password dialog for the PDF whose path arrives in the fragment arguments.
 * It probes the file with the platform PdfRenderer to decide whether a current-password field is
 * needed. It wires the cancel and confirm buttons and the per-field watchers through index-tagged
 * listeners, then focuses the first field the user has to fill.
 */
package app.dialogs

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.core.view.isVisible
import app.util2.AppCacheUtils
import app.util2.requestFocusWithKeyboard
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogSetPasswordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class ChangePasswordDialog : CommonDialogFragment() {

    val passwordBinding: DialogSetPasswordBinding by lazy {
        DialogSetPasswordBinding.inflate(layoutInflater)
    }
    /**
     * An absent path argument becomes an empty string, so the probe below fails with a
     * non-security exception and no current password is asked for.
     */
    val filePath: String by lazy { requireArguments().getString("path").orEmpty() }

    var currentPassword = ""
    var ready = false

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        AppCacheUtils.logEvent("show_dialog_change_pass")

        // Capture any incoming current password
        currentPassword = arguments?.getString("password").orEmpty()

        passwordBinding.cancel.setOnClickListener(
            PasswordDialogClickListener(this, 0)
        )

        val file = File(filePath)
        // PdfRenderer throws SecurityException for a protected file, so only that exception means
        // a current password is needed; a missing or unreadable file raises other exceptions and
        // yields false.
        val needCurrentPass = try {
            val fd = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            fd.use { PdfRenderer(it).close() } // will throw if password-protected
            false
        } catch (ex: Exception) {
            ex is SecurityException
        }

        if (needCurrentPass) {
            passwordBinding.toolbar.setTitle(R.string.change_pass)
        }

        passwordBinding.currentPassInput.isVisible = needCurrentPass
        passwordBinding.currentPasswordEditText.setText(currentPassword)
        passwordBinding.setPassBtn.setOnClickListener(
            PasswordDialogClickListener(this, 1)
        )

        // Per-field text watchers
        with(passwordBinding) {
            currentPasswordEditText.addTextChangedListener(PasswordErrorWatcher(this, 0))
            passwordEditText.addTextChangedListener(PasswordErrorWatcher(this, 1))
            confirmEditText.addTextChangedListener(PasswordErrorWatcher(this, 2))
        }

        // When the caller already supplied the current password, focus skips straight to the
        // new-password field.
        if (needCurrentPass && currentPassword.isEmpty()) {
            passwordBinding.currentPasswordEditText
                .requestFocusWithKeyboard(requireActivity())
        } else {
            passwordBinding.passwordEditText
                .requestFocusWithKeyboard(requireActivity())
        }

        dialogBuilder.setView(passwordBinding.root)
    }
}
