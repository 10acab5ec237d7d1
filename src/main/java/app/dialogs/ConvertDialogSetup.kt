/*
 * Wires the convert-PDF dialog's controls after loading the path of every stored PDF. setup reads
 * the prepared database on the IO dispatcher and then resumes on the caller's context to touch
 * views, so it must be called from a coroutine on the main thread. The loaded paths are handed to
 * the convert button's listener; the password checkbox gets a shared listener class bound to the
 * fragment.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import app.main.CheckedChangeListener
import app.pdf.actions.ViewClickListener
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.databinding.DialogConvertPdfBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConvertDialogSetup(private val fragment: ConvertPdfDialog) {

    suspend fun setup() {
        val prevPaths = withContext(Dispatchers.IO) {
            fragment.requireContext().getPreparedDatabase().pdfFiles().map {
                it.path
            }
        }
        fragment.binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit, including deleting text, clears the error left on the input layout, so
                // a stale message vanishes as soon as the user types.
                fragment.binding.inputLayout.error = null
            }
        })
        fragment.binding.cancel.setOnClickListener { fragment.dismiss() }
        fragment.binding.convertBtn.setOnClickListener(
            ViewClickListener(
                fragment,
                8,
                prevPaths
            )
        )
        fragment.binding.addPassCheckbox.setOnCheckedChangeListener(
            CheckedChangeListener(
                1,
                fragment
            )
        )
    }
}
