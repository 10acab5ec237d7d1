/*
 * Base activity for PDF screens. onCreate aligns night mode with the saved preference, restores
 * the pending rename path, and registers fragment-result listeners for rename, delete request,
 * confirmed delete and file opening. The rename path is written in both save callbacks and read
 * back in onCreate and in both restore callbacks, so it survives recreation. openPdf starts the
 * viewer and queues a fetch for the file on the repository's scope.
 */
package app.actions

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import app.data.PdfFile
import app.pdf.scan.ItemFetchCoroutine
import app.pdf.scan.PdfRepository
import app.prefs.ReaderSettings
import app.scanner.PopupMenuState
import com.easy.apps.commons.ui.CommonActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.google.android.gms.internal.measurement.v3
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
abstract class PdfBaseActivity<VB : ViewBinding>(clazz: Class<*>) : CommonActivity<VB>(clazz as Class<VB>) {
    /**
     * Read in onCreate right after super.onCreate, so it must be assigned by then or the lateinit
     * access throws.
     */
    lateinit var prefSettings: ReaderSettings

    lateinit var pdfCache: PdfRepository

    /**
     * Starts as an empty string. If it was saved as null, the restore paths find no value and keep
     * the current one.
     */
    @JvmField
    var lastRenamePath: String? = ""

    val actionHandler = PopupMenuState(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val e = this.prefSettings
        // Bring the app's night mode in line with the saved preference
        if (e.sharedPreferences.contains("night_mode")) {
            val uiMode: Int = applicationContext.resources.configuration.uiMode
            // Example: the preference says night, the default mode is follow-system and the
            // configuration is day, so systemNight is false and night mode is forced on. The
            // default mode is changed only when the preference and the system disagree.
            val systemNight = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO &&
                (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (e.isNightMode && !systemNight) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (!e.isNightMode && systemNight) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        if (savedInstanceState != null) {
            val value = savedInstanceState.getString("last_rename_path")
            if (value != null) {
                lastRenamePath = value
            }
        }

        // The listeners are bound to this activity's lifecycle: rename asks for the new name,
        // the delete request asks for confirmation, and the confirmed delete runs.
        getSupportFragmentManager().setFragmentResultListener("action_rename", this, PdfFragmentResultListener(this, 0))
        getSupportFragmentManager().setFragmentResultListener("action_delete_one_request", this, PdfFragmentResultListener(this, 1))
        getSupportFragmentManager().setFragmentResultListener("action_delete_one", this, PdfFragmentResultListener(this, 2))
        // Only a non-null path from an open_file result reaches onPathSelected.
        v3.listenForResult(this, "open_file") { result ->
            val path = result.getString("path")
            if (path != null) {
                onPathSelected(path)
            }
        }
    }

    /**
     * Both hooks do nothing here; subclasses override them to react.
     */
    open fun onPathSelected(path: String) {}
    open fun onPathRenamed(oldPath: String, newPath: String?) {}

    fun openPdf(pdfFile: PdfFile) {
        val intent = Intent(this, PdfActivity::class.java)
        intent.setData(Uri.fromFile(pdfFile.file))
        intent.putExtra("path", pdfFile.path)
        intent.putExtra("start_page", -1)
        intent.putExtra("from_app", true)
        startActivity(intent)
        val repository = pdfCache
        // The fetch is launched on the repository's scope rather than on a scope of this activity.
        repository.scope.launch { ItemFetchCoroutine(repository, pdfFile).invokeSuspend() }
    }

    /**
     * Final, so subclasses cannot change how the rename path is restored; the value is read before
     * super runs.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val value = savedInstanceState.getString("last_rename_path")
        if (value != null) {
            this.lastRenamePath = value
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    final override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        if (savedInstanceState != null) {
            val value = savedInstanceState.getString("last_rename_path")
            if (value != null) {
                this.lastRenamePath = value
            }
        }
        super.onRestoreInstanceState(savedInstanceState, persistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("last_rename_path", this.lastRenamePath)
        super.onSaveInstanceState(outState)
    }

    final override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        outState.putString("last_rename_path", this.lastRenamePath)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    companion object {
        @JvmField
        val DEFAULT_PAGE: Int = 0
    }
}
