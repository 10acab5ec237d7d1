package app.pdflist2

import androidx.lifecycle.viewModelScope

/**
 * kind 0 is the refresh that the event queue runs; 1 builds the delayed updater, 2 the event queue.
 */
class ViewModelAction<T>(private val vm: PdfListViewModel, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> vm.delayUpdate()
        1 -> ActionQueue(vm.viewModelScope, true)
        else -> ActionQueue(vm.viewModelScope, false)
    } as T
}
