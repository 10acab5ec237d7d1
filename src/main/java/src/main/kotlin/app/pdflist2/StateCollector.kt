package app.pdflist2

import kotlinx.coroutines.flow.FlowCollector

// kind 0 receives the sort flag, any other kind receives a new item list.
class StateCollector(private val owner: PdfListViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                if (value as Boolean) owner.notifyChanged()
            }
            else -> {
                val viewModel = owner
                viewModel.visibleItems = value as List<Any>
                // The list is stored before the update is submitted, so the delayed refresh reads
                // the newest items.
                viewModel.delayUpdater.value.submit(owner::delayUpdate)
            }
        }
    }
}
