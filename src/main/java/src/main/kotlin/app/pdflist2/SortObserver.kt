/*
 * Collects sortFlow through a StateCollector of kind 0, which calls notifyChanged only for true.
 */
package app.pdflist2

internal suspend fun observeSort(vm: PdfListViewModel) {
    vm.sortFlow.collect(StateCollector(vm, 0))
}
