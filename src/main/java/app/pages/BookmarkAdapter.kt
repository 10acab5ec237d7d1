package app.pages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pdflist.BookmarkClickListener
import app.pdflist.BookmarkViewHolder
import app.utils.BindingInflater
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemBookmarkBinding

class BookmarkAdapter(context: Context, val clickListener: BookmarkClickListener) :
    RecyclerAdapter(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast is needed because inflate is generic; the class passed in decides the binding
        // type. Each holder gets clickListener.
        return BookmarkViewHolder(
            BindingInflater.inflate(
                ItemBookmarkBinding::class.java, layoutInflater, parent
            ) as ItemBookmarkBinding, clickListener
        )
    }
}
