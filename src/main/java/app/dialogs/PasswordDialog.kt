package app.dialogs

import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import app.args.ArgumentDelegate
import app.util2.requestFocusWithKeyboard
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.databinding.DialogPasswordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException

/**
 * Base for password prompts. Subclasses supply the title, the open attempt, error handling and
 * cancelability.
 */
abstract class PasswordDialog: CommonDialogFragment() {
    /**
     * Inflated once lazily, so setupDialog and submitPassword share one binding.
     */
    private val dialogBinding by lazy { DialogPasswordBinding.inflate(layoutInflater) }
    val binding get() = dialogBinding

    /**
     * True while a submit is running. submitPassword resets it only on failure.
     */
    var busy = false

    @get:StringRes
    abstract val titleRes: Int

    /** The fragment result key the entered password is sent back under. */
    abstract val requestKey: String

    /** The document's path (or uri), from the "path" argument. */
    val path: String by ArgumentDelegate

    @Throws(IOException::class)
    public abstract suspend fun tryOpenDocument()

    /** Tells the host the prompt was cancelled, just before it closes. */
    public abstract fun notifyCancel()

    abstract fun isDialogCancelable(): Boolean

    final override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        isCancelable = isDialogCancelable()
        binding.toolbar.setTitle(titleRes)
        // Any edit hides the wrong-password message from the last attempt.
        binding.passwordEditText.addTextChangedListener {
            binding.passwordInput.error = null
        }
        binding.passwordEditText.requestFocusWithKeyboard(requireActivity())

        binding.setPassBtn.setOnClickListener(PasswordClickListener(this, 0))
        binding.cancel.setOnClickListener(PasswordClickListener(this, 1))
        dialogBuilder.setView(binding.root)
    }
}
