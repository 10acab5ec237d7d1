package app.pdf.scan

import android.os.Environment
import app.pdf.open.wrapPath
import android.content.Context
import app.util2.getMainDatabase
import app.util2.hasStoragePermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

class FileScanner(val context: Context) {

    val repository = context.getMainDatabase()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var scanJob: Job? = null

    val rootPath = Environment.getExternalStorageDirectory().absolutePath
    val androidDir = File("$rootPath/Android")

    val scanning = MutableStateFlow(false)
    val scanningFlow = scanning

    /**
     * Scans a folder recursively and indexes PDF files
     */
    suspend fun scanFolder(folder: File) {
        // onEnter returning false prunes the Android directory and everything beneath it; the
        // extension match ignores case, so both a.pdf and B.PDF are indexed.
        folder.walk()
            .onEnter { dir ->
                // Skip restricted Android directory
                dir.absolutePath != androidDir.absolutePath
            }
            .filter { it.isFile && it.extension.equals("pdf", ignoreCase = true) }
            .forEach { file ->
                indexFile(file.absolutePath)
            }
    }

    /**
     * Inserts a file into the database if it does not already exist
     */
    suspend fun indexFile(path: String) {
        // Lookup is by the exact path string, so a rescan skips files that are already indexed.
        val existing = repository.findByPath(path)

        if (existing == null) {
            repository.insert(path.wrapPath())
        }
    }

    /**
     * Starts the PDF scanning process.
     * The scan runs in a background coroutine.
     */
    fun startScan() {
        // Does nothing while a scan is still active or storage permission is missing; a finished
        // or cancelled job allows a new scan.
        if (scanJob?.isActive == true || !context.hasStoragePermission()) {
            return
        }

        scanJob = scope.launch {
            ScanWhatsAppDocsCoroutine(this@FileScanner)()
        }
    }
}
