/*
 * Shows the bookmarks saved for one document in a recycler and offers a button that bookmarks the
 * current page. On creation it attaches the lazily built adapter. It then starts a lifecycle-bound
 * coroutine that collects the bookmark store's map flow, and it sets up the add button from the
 * path and page arguments. prefBookmarkMap has to be assigned before that coroutine reads it, or
 * the lateinit access throws.
 */
package app.bookmarks

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import actions.SwitchFactory
import app.pages.BookmarkAdapter
import app.pdf.actions.ClickHandler
import app.pdflist.BookmarkListener
import app.util2.createSynchronizedLazy
import app.args.ArgumentDelegate
import app.prefs.TypedPreferenceStore
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.FragmentBookmarksBinding
import kotlinx.coroutines.launch

class BookmarksFragment : RecyclerHiltFragment<FragmentBookmarksBinding, BookmarkAdapter>(), BookmarkListener {

    val path: String by ArgumentDelegate
    val page: Int by ArgumentDelegate

    val adapter = createSynchronizedLazy<BookmarkAdapter>(SwitchFactory(20, this))
    lateinit var prefBookmarkMap: TypedPreferenceStore

    override fun created(bundle: Bundle?) {
        binding.recycler.adapter = adapter.value
        lifecycleScope.launch { ClearBookmarksCoroutine(this@BookmarksFragment).run() }

        // The add button is hidden when path is empty or whitespace only.
        binding.addBookmark.isVisible = !path.isBlank()
        // The label is one-based, so page 0 shows as 1; context!! throws if the fragment is
        // detached.
        binding.addBookmark.text = context!!.resources.getString(R.string.add_current_page, (page + 1).toString())
        binding.addBookmark.setOnClickListener(ClickHandler(12, this))
    }
}
