/*
 * Supplies rows for a bookmark list, building each row's binding from the bookmark item layout
 * class and giving every holder the adapter's one click listener.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import app.pdflist.BookmarkListener
import app.pdflist.BookmarkViewHolder
import app.util2.inflateBinding
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemBookmarkBinding

class BookmarkAdapter(context: Context, val clickListener: BookmarkListener) :
    RecyclerAdapter<BookmarkViewHolder, Any>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        // The inflated binding is cast to the bookmark item type, so the class passed in must
        // match or the cast fails at runtime.
        return BookmarkViewHolder(
            inflateBinding(
                ItemBookmarkBinding::class.java, layoutInflater, parent
            ) as ItemBookmarkBinding, clickListener
        )
    }
}
