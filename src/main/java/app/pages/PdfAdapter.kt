/*
 * Adapter for the PDF list rows. It builds a PdfViewHolder for each row and hands it the
 * fragment's lifecycleScope, this adapter and the fragment. At construction it starts collecting
 * preferences.sortByFlow into a ViewUpdater bound to this adapter. Whenever a row is attached to
 * the window, its selection display is refreshed.
 */
package app.pages

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bookmarks.PdfListFragment
import app.chip.ChipSelectionState
import app.datastore.ViewUpdater
import app.pdf.fastscroll.BubbleAdapter
import app.pdf.open.ThrottleFirst
import app.pdf.scan.SortOption
import app.pdflist.PdfViewHolder
import app.prefs.AppStatePreferences
import app.util2.inflateBinding
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemPdfBinding
import kotlinx.coroutines.launch

class PdfAdapter(
    context: FragmentActivity,
    val preferences: AppStatePreferences,
    val selector: ChipSelectionState,
    val fragment: PdfListFragment<*>,
) : RecyclerAdapter<PdfViewHolder, Any>(context), BubbleAdapter {
    val cache = ThrottleFirst(500)
    val lifecycleScope = fragment.lifecycleScope

    /**
     * Read once from preferences at construction; later values of the preference arrive through
     * sortByFlow.
     */
    var sortOption: SortOption = preferences.sortBy

    /**
     * The collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    init {
        lifecycleScope.launch {
            preferences.sortByFlow.collect(ViewUpdater(5, this@PdfAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PdfViewHolder {
        // inflateBinding returns a general type, so the result is cast back to the concrete
        // binding class.
        val binding = inflateBinding(ItemPdfBinding::class.java, layoutInflater, parent) as ItemPdfBinding
        return PdfViewHolder(binding, lifecycleScope, this, fragment)
    }

    override fun onViewAttachedToWindow(holder: PdfViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A row can attach again after scrolling or recycling, so its selection state is reapplied
        // each time it appears.
        holder.updateSelection(false)
    }
}
