package app.pdflist

import android.view.View
import android.widget.ImageView
import com.easy.apps.pdfreader.R

/**
 * Ends a row's thumbnail load: the spinner goes; a rendered cover gets a white page behind it, a
 * PDF that could not be rendered (a locked one) shows the lock. kind is the row: 0 PDF, 1 merge
 * file, 2 merge file with delete.
 */
class EncodeOptions(private val progressBar: View, private val image: ImageView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        progressBar.visibility = View.GONE
        // -1 is 0xFFFFFFFF, opaque white.
        if (p1 == true) image.setBackgroundColor(-1) else image.setImageResource(R.drawable.ic_locked_with_padding)
        return Unit
    }
}
