/*
 * Adapter for table-of-contents rows. Each new row inflates its own binding, and every
 * TableOfContentsHolder is given the same host passed in at construction.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import app.pdflist.TableOfContentsHost
import app.pdflist.TableOfContentsHolder
import app.util2.inflateBinding
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemTableOfContentBinding

class TableOfContentsAdapter(
    context: Context,
    val clickListener: TableOfContentsHost,
) : RecyclerAdapter<TableOfContentsHolder, Any>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TableOfContentsHolder {
        val binding = inflateBinding(
            ItemTableOfContentBinding::class.java,
            layoutInflater,
            parent
        ) as ItemTableOfContentBinding
        return TableOfContentsHolder(binding, this.clickListener)
    }
}
