/*
 * Builds a FileDataStore for the file the provider returns. It first registers the file's
 * canonical path in a process-wide set, so a second active store on the same path fails the check.
 * It then gives the store a kind-0 SwitchLambda that removes the path again when invoked.
 */
package app.datastore

import app.provider.FileProvider
import java.io.File
import java.util.LinkedHashSet

class DataStoreFactory(val fileProvider: FileProvider) : DataStoreModule {

    val storageFactory: (File) -> Any? = DefaultSerializer

    override fun createDataStore(): DataStore {
        // Canonicalizing first makes relative and linked spellings of one file map to the same key
        // in activePaths.
        val canonicalFile = (fileProvider.invoke() as File).canonicalFile
        synchronized(lock) {
            val absolutePath = canonicalFile.absolutePath
            check(!activePaths.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: $absolutePath. You should " +
                        "either maintain your DataStore as a singleton or confirm that there is " +
                        "no two DataStore's active on the same file (by confirming that the scope " +
                        "is cancelled)."
            }
            activePaths.add(absolutePath)
        }
        val storage = storageFactory(canonicalFile) as StorageHandle
        return FileDataStore(canonicalFile, storage, SwitchLambda(0, canonicalFile))
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val activePaths = LinkedHashSet<String>()
    }
}
