package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.args.ArgumentDelegate
import app.util2.AppCacheUtils.logEvent
import app.util2.requestFocusWithKeyboard
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogJumpToPageBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for a page number in 1..pageCount and sends it back zero-based under "scroll_to_page" /
 * "page", where the viewer listens.
 */
class JumpToPageDialog : CommonDialogFragment() {
    var pageCount: Int by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        logEvent("show_dialog_jump")
        val binding = DialogJumpToPageBinding.inflate(layoutInflater)
        binding.cancel.setOnClickListener { dismiss() }
        // Shows the valid range in the hint, e.g. "(1-42)" for a 42-page file.
        binding.editText.hint = "${getString(R.string.enter_page_number)} (1-$pageCount)"
        binding.editText.requestFocusWithKeyboard(requireActivity())
        binding.positive.setOnClickListener {
            val pageText = binding.editText.text?.toString().orEmpty()
            // Numbers outside 1..pageCount are clamped into it. Non-numeric or empty text sends nothing,
            // but the dialog still closes.
            pageText.toIntOrNull()?.let { setFragmentResult("scroll_to_page", bundleOf("page" to it.coerceAtLeast(1).coerceAtMost(pageCount) - 1)) }
            dismiss()
        }
        dialogBuilder.setView(binding.root)
    }
}
