/*
 * Base for the list screens: two IO children collect the sort flag and item lists, incoming lists
 * land in visibleItems, and each refresh runs the subclass filter then sort to build allItems,
 * which is then posted to liveItems.
 */
package app.pdflist2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class PdfListViewModel(val itemsFlow: Flow<List<Any?>>, val sortFlow: Flow<Boolean>) : ViewModel() {
    private var refreshJob: Job? = null
    val delayUpdater = lazy(ViewModelAction<ActionQueue>(this, 1))
    private val eventBus by lazy(ViewModelAction<ActionQueue>(this, 2))
    var allItems: List<Any> = emptyList()
    /**
     * Unfiltered list from itemsFlow; filters read from here, so repeated refreshes never narrow a
     * list that has already been filtered.
     */
    var visibleItems: List<Any> = emptyList()
    val liveItems = MutableLiveData<List<Any>>()
    var query: String = ""

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The collectors need separate children because collecting these flows never returns.
            launch { observeSort(this@PdfListViewModel) }
            launch { observeItems(this@PdfListViewModel) }
        }
    }

    fun notifyChanged() {
        eventBus.submit(ViewModelAction<Unit>(this, 0))
    }

    // Restarts filtering and sorting, dropping a run that is still in progress.
    fun delayUpdate() {
        // Cancelling first means a newer list replaces an unfinished pass instead of racing it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { reactToChange(this, this@PdfListViewModel) }
    }

    abstract fun applyFilter()

    abstract fun applySort()
}
