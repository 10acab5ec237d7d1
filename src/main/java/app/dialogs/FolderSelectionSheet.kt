package app.dialogs

import actions.SwitchFactory
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.pages.Folder
import app.pages.FolderAdapter
import app.pdf.scan.FolderViewModel
import app.util2.createLazy
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.commons.ui.BottomSheetLayout
import com.easy.apps.pdfreader.databinding.DialogFolderSelectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sheet shows the folders from FolderViewModel. Clicking one stores it as the current folder
 * and hides the sheet.
 */
class FolderSelectionSheet(
    lifecycleScope: LifecycleCoroutineScope,
    val listener: FolderViewModel,
    binding: DialogFolderSelectionBinding
) : BottomSheetLayout(binding.root) {

    val hostContext: Context = binding.root.context
    val adapter = createLazy<FolderAdapter>(SwitchFactory(19, this))

    /**
     * Starts empty and is set only by a folder click. The adapter gets the new value on the next
     * folders emission, not right away.
     */
    var currentFolder = ""
    init {
        binding.recycler.adapter = adapter.value
        listener.loadFolders()
        lifecycleScope.launch(Dispatchers.IO) {
            // Each folders emission goes through ViewUpdater, which groups the paths by folder.
            DispatchTask(this@FolderSelectionSheet, this).run()
        }
    }

    fun submitFolders(list: List<Folder>) = adapter.value.submit(list)

    override fun expand() {
        super.expand()
        logEvent("show_folder_select")
    }
}
