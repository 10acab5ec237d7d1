package app.dialogs

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import app.util2.requestFocusWithKeyboard
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.databinding.DialogPasswordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import java.io.FileNotFoundException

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

    abstract fun getPassword(): String

    @Throws(FileNotFoundException::class)
    public abstract suspend fun tryOpenDocument()

    public abstract fun onPasswordError()

    abstract fun isDialogCancelable(): Boolean

    final override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        isCancelable = isDialogCancelable()
        binding.toolbar.setTitle(titleRes)
        // Any edit hides the wrong-password message from the last attempt.
        binding.passwordEditText.addTextChangedListener {
            binding.wrongPasswordTextView.isVisible = false
        }
        binding.passwordEditText.requestFocusWithKeyboard(requireActivity())

        binding.setPassBtn.setOnClickListener {
            // Ignores taps while an attempt is in flight, so tryOpenDocument never runs twice at
            // once.
            if (busy) return@setOnClickListener
            busy = true
            // Blocks back and outside-tap dismissal until the attempt finishes.
            isCancelable = false
            lifecycleScope.launch {
                submitPassword(arguments)
            }
        }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        dialogBuilder.setView(binding.root)
    }
}
