/*
 * Passes each file sort preference value to a ViewUpdater built with 9 and the view model.
 */
package app.pdflist2

import app.datastore.ViewUpdater

internal suspend fun observePrefs(vm: AllPdfsViewModel) {
    vm.prefApp.sortByFlow.collect(ViewUpdater(9, vm))
}
