/*
 * Feeds each item list from itemsFlow into the view model through a StateCollector of kind 1.
 */
package app.pdflist2

internal suspend fun observeItems(vm: PdfListViewModel) {
    vm.itemsFlow.collect(StateCollector(vm, 1))
}
