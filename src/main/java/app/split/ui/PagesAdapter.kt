package app.split.ui

import android.content.Context
import android.view.ViewGroup
import app.split.model.SplitPartItem
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.SplitItemBinding
import pdf.PdfLoader

/** The parts of the split, each with its first page's thumbnail from [pdfThumbLoader]. */
class PagesAdapter(context: Context, val pdfThumbLoader: PdfLoader, val listener: SplitActionListener) :
    RecyclerAdapter<SplitPartHolder, SplitPartItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SplitPartHolder(SplitItemBinding.inflate(layoutInflater, parent, false), pdfThumbLoader, listener)
}
