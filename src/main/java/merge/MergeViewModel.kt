package merge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import items.MergeFileItem
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * Shared by MergeActivity and its fragments: the picked files, the output file and the merge
 * progress (-1 once the merge has ended).
 */
class MergeViewModel : ViewModel() {
    val selectedFiles: MutableSet<MergeFileItem> = LinkedHashSet()

    val selectionState = MutableStateFlow<List<MergeFileItem>>(emptyList())

    val files: LiveData<List<MergeFileItem>> = selectionState.asLiveData()

    var outputFile = File("")

    val progress = MutableLiveData(0)

    /** Selects [item] when [selected], else drops it; a copy of the set is published. */
    fun switchSelect(item: MergeFileItem, selected: Boolean) {
        if (selected) selectedFiles.add(item) else selectedFiles.remove(item)
        selectionState.value = selectedFiles.toList()
    }

    fun removeFile(item: MergeFileItem) = switchSelect(item, false)
}
