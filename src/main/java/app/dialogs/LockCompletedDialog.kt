/*
 * Bottom sheet that shows one PDF, given by the "path" argument, as a list item with its menu
 * hidden, under the "title" argument. It has buttons to open the file through ViewClickListener or
 * to close the sheet.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.data.PdfFile
import app.pdf.actions.ViewClickListener
import app.pdflist.PdfViewHolder
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.databinding.DialogLockCompletedBinding

@Suppress("unused")
class LockCompletedDialog : CommonDialogBottomSheet<DialogLockCompletedBinding>(DialogLockCompletedBinding::class.java) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a path there is nothing to show, so the sheet closes and the view setup stops
        // here.
        val path = arguments?.getString("path") ?: run {
            dismiss()
            return
        }
        binding.title.text = arguments?.getString("title")

        binding.item.menu.visibility = View.INVISIBLE
        val pdfFile = PdfFile(path)

        PdfViewHolder(binding.item, lifecycleScope, null, null).bindItem(pdfFile)
        binding.open.setOnClickListener(ViewClickListener(this, 10, pdfFile))
        binding.close.setOnClickListener { dismiss() }
    }
}
