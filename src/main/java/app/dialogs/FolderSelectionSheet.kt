package app.dialogs

import androidx.lifecycle.LifecycleCoroutineScope
import app.pages.FolderAdapter
import app.pdf.scan.FolderViewModel
import app.util2.createLazyValue
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.commons.ui.BottomSheetLayout
import com.easy.apps.pdfreader.databinding.DialogFolderSelectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The sheet shows the folders from FolderViewModel. Clicking one stores it as the current folder
 * and hides the sheet. A long click does nothing.
 */
class FolderSelectionSheet(
    lifecycleScope: LifecycleCoroutineScope,
    private val listener: FolderViewModel,
    binding: DialogFolderSelectionBinding
) : BottomSheetLayout(binding.root) {

    private val context = binding.root.context
    private val adapter by createLazyValue {
        FolderAdapter { path, action ->
            when(action) {
                FolderAdapter.FolderAction.CLICK -> {
                    currentFolder = path
                    hide()
                }
                FolderAdapter.FolderAction.LONG_CLICK -> {
                }
            }
        }
    }

    /**
     * Starts empty and is set only by a folder click. The adapter gets the new value on the next
     * folders emission, not right away.
     */
    private var currentFolder = ""
    init {
        binding.recycler.adapter = adapter
        listener.loadFolders()
        lifecycleScope.launch(Dispatchers.IO) {
            // collectLatest drops work on an older list when a newer one arrives. The current
            // folder goes to the adapter before the items.
            listener.folders.collectLatest {
                adapter.currentFolder = currentFolder
                adapter.items = it
            }
        }
    }

    override fun expand() {
        super.expand()
        logEvent("show_folder_select")
    }
}
