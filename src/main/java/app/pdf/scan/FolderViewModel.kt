/*
 * Holds the scanned image paths as a StateFlow and runs scans on the IO dispatcher in the process
 * lifecycle scope.
 */
package app.pdf.scan

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FolderViewModel(
    val context: Context
) {
     /**
      * Bound to the process lifecycle, so scans outlive any single screen.
      */
     val scope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    val foldersMutable = MutableStateFlow(UniqueListWrapper(emptyList<String>()))
    val folders: StateFlow<UniqueListWrapper> = foldersMutable


    /**
     * Each call starts a new scan. If calls overlap, each scan emits, and the last one to finish
     * sets the state.
     */
    fun loadFolders() {
        scope.launch(Dispatchers.IO) {
            FolderScanCoroutine(
                owner = this@FolderViewModel
            ).invokeSuspend()
        }
    }

}
