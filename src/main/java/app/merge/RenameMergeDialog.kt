/*
 * Asks for a name, prefilled from the "name" fragment argument, and passes the trimmed, non-empty
 * text to the host activity through MergeActionListener.onNameSelected. Attaching to a host that
 * does not implement that interface throws.
 */
package app.merge

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.easy.apps.pdfreader.databinding.DialogNameBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RenameMergeDialog : DialogFragment() {

    /**
     * Read lazily from the fragment arguments; it is null when there are no arguments or no such
     * key, which leaves the field empty.
     */
    private val name: String? by lazy {
        arguments?.getString("name")
    }

    var renameCallback: MergeActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MergeActionListener)
            renameCallback = context
        else
            throw ClassCastException("The activity calling RenameMergeDialog should implement a RenameCallback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogNameBinding.inflate(layoutInflater)
        binding.editText.setText(name)

        binding.cancel.setOnClickListener { dismiss() }
        binding.positive.setOnClickListener {
            val name = binding.editText.text.toString().trim()
            // Blank or whitespace-only input still closes the dialog but sends no name; after
            // detach the callback is null, so nothing is sent either.
            if (name.isNotEmpty()) renameCallback?.onNameSelected(name)
            dismiss()
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        renameCallback = null
    }
}
