/*
 * Holds the app's PDF stores, the state flows it publishes and a background IO scope, and exposes
 * itself through a companion instance set when it is built. Construction registers that instance
 * and starts a folder sync coroutine. Saving, removing and renaming each launch their own
 * coroutine and return at once, so callers get no completion signal and these jobs may overlap.
 * With a SupervisorJob, a failed job does not cancel the others. groupByFolder only buckets a list
 * by normalizedPath and touches no state.
 */
package app.pdf.scan

import androidx.room.Room
import app.data.Folder
import app.data.PdfFile
import android.content.Context
import app.util2.getFavDatabase
import app.util2.getMainDatabase
import app.util2.getRecentDatabase
import com.easy.apps.commons.data.FilesDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PdfRepository(context: Context) {

    // ---------------------------------------------------------------------
    // Database connections
    // ---------------------------------------------------------------------

    val pdfFilesStore = context.getMainDatabase()
    val folderStore = context.getRecentDatabase()
    val settingsStore = context.getFavDatabase()

    /**
     * Reuses the process-wide FilesDB when one exists; otherwise it builds one on
     * "DatabaseCreated.db" and stores it for later callers.
     */
    val bookmarkStore = run {
        if (FilesDB.instance == null) {
            FilesDB.instance = Room.databaseBuilder(
                context,
                FilesDB::class.java,
                "DatabaseCreated.db"
            ).build()
        }

        FilesDB.instance!!.pdfFileDao()
    }

    // ---------------------------------------------------------------------
    // Coroutine scope
    // ---------------------------------------------------------------------

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ---------------------------------------------------------------------
    // State flows
    // ---------------------------------------------------------------------

    val pdfFiles = MutableStateFlow(emptyList<PdfFile>())
    /**
     * Each "Public" property refers to the same mutable flow rather than a read-only view, so a
     * write through either name is seen through both.
     */
    val pdfFilesPublic = pdfFiles

    val folders = MutableStateFlow(emptyList<PdfFile>())
    val foldersPublic = folders

    val selection = MutableStateFlow(emptyList<PdfFile>())
    val selectionPublic = selection

    val loading = MutableStateFlow(emptyList<PdfFile>())
    val loadingPublic = loading

    val error = MutableStateFlow(emptyList<Folder>())
    val errorPublic = error

    // ---------------------------------------------------------------------
    // Singleton
    // ---------------------------------------------------------------------

    companion object {
        /**
         * Only init assigns it, so the most recently constructed repository is the one every
         * caller reaches.
         */
        var instance: PdfRepository? = null
            private set
    }

    // ---------------------------------------------------------------------
    // Initialization
    // ---------------------------------------------------------------------

    init {
        // Initializers run in declaration order and this block comes after every property, so the
        // sync coroutine starts with the stores, flows and scope already set.
        instance = this
        scope.launch {
            FolderSyncCoroutine(this@PdfRepository).invokeSuspend(this)
        }
    }

    // ---------------------------------------------------------------------
    // Folder grouping
    // ---------------------------------------------------------------------

    fun groupByFolder(files: List<PdfFile>): ArrayList<Folder> {
        // groupBy keeps first-seen order: files with normalizedPath P1, P2, P1 give a Folder for
        // P1 holding the first and third files, then one for P2.
        val grouped = files.groupBy { it.normalizedPath }

        return ArrayList(
            grouped.map { (path, files) ->
                Folder(path, files)
            }
        )
    }

    // ---------------------------------------------------------------------
    // Actions
    // ---------------------------------------------------------------------

    fun savePdfFile(pdfFile: PdfFile) {
        // Runs on the IO scope and returns before the save finishes.
        scope.launch {
            ItemCollectCoroutine(this@PdfRepository, pdfFile).invokeSuspend()
        }
    }

    fun removeByPath(path: String) {
        // Runs on the IO scope and returns before the removal finishes.
        scope.launch {
            SequentialQueryCoroutine(this@PdfRepository, path)()
        }
    }

    /** Moves the records of [oldPath] in the four stores to [newPath]. */
    fun renamePath(oldPath: String, newPath: String) {
        // Runs on the IO scope and returns before the rename finishes.
        scope.launch {
            QueryUntilMatchCoroutine(this@PdfRepository, oldPath, newPath)()
        }
    }
}
