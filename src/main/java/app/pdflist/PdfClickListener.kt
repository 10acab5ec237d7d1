/*
 * Handles taps on a PDF row. Type 0 opens the bound file through the fragment, and any other type
 * shows the file's menu dialog.
 */
package app.pdflist

import android.net.Uri
import android.view.View
import app.bookmarks.PdfListFragment
import app.dialogs.PdfMenuDialog
import app.ui2.RecentFragment

class PdfClickListener(
    private val holder: PdfViewHolder,
    private val actions: PdfListFragment<*>,
    private val type: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                holder.let {
                    val adapterPosition = it.bindingAdapterPosition
                    val adapter = it.host

                    if (adapter != null) {
                        // Row taps are ignored when there is no host adapter or no valid adapter
                        // position, for example -1 while the row is being removed.
                        if (adapterPosition in 0 .. adapter.itemCount - 1) {
                            it.item?.let {
                                actions.onPdfSelected(it)
                            }
                        }
                    }
                }
            }
            else -> {
                // The dialog gets the file as a file URI and an empty string as its second
                // argument.
                holder.item?.let {
                    val frag = actions
                    // The forget (history) entry is offered only on the recent tab.
                    PdfMenuDialog.showMenuDialog(Uri.fromFile(it.file), "", frag.requireActivity(), loading = frag is RecentFragment)
                }
            }
        }
    }
}
