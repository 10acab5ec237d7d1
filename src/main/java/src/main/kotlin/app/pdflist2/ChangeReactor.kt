/*
 * Runs one refresh pass (filter, sort, then post allItems), skipping the remaining steps once the
 * scope is cancelled.
 */
package app.pdflist2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun reactToChange(scope: CoroutineScope, vm: PdfListViewModel) {
    if (scope.isActive) vm.applyFilter()
    if (scope.isActive) vm.applySort()
    if (scope.isActive) coroutineScope { vm.liveItems.postValue(vm.allItems) }
}
