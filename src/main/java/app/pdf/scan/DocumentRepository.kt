package app.pdf.scan

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.data.PdfFile
import app.util2.AsyncFileHelpers
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of one FilesDB's `pdf_file` table: a row is a PdfFile, `path` (the key) and
 * `page_count` (its currentPage).
 */
class DocumentRepository(val database: RoomDatabase) {

    /** Adds the file, replacing a row with the same path. */
    suspend fun insert(file: PdfFile) {
        performSuspending(database, false, true, PdfCallback(this, 2, file))
    }

    suspend fun insertAll(files: List<PdfFile>) {
        performSuspending(database, false, true, PdfCallback(this, 1, files))
    }

    suspend fun findByPath(path: String): PdfFile? =
        performSuspending(database, true, false, PdfDatabaseOp(path, 1)) as PdfFile?

    /** Returns the number of rows deleted. */
    suspend fun deleteByPath(path: String): Int =
        performSuspending(database, false, true, PdfDatabaseOp(path, 0)) as Int

    /** Empties the table. */
    suspend fun refresh() {
        performSuspending(database, false, true) { it.execSQL("DELETE FROM pdf_file") }
    }

    suspend fun pdfFiles(): List<PdfFile> = performSuspending(database, true, false, ::readAll)

    /** Every row, again after each change to the table. */
    fun pdfFilesFlow(): Flow<List<PdfFile>> = createFlow(database, false, arrayOf("pdf_file"), ::readAll)

    /** Moves one file's row from path to newPath. */
    suspend fun updateEntry(path: String, newPath: String) = AsyncFileHelpers.saveToPath(this, path, newPath)

    /** Moves the rows of the files under folder oldPrefix to folder newPrefix. */
    suspend fun insertEntry(oldPrefix: String, newPrefix: String) =
        AsyncFileHelpers.renamePrefixedPaths(this, oldPrefix, newPrefix)

    /** Replaces all rows with files, in one transaction. */
    suspend fun replaceAll(files: List<PdfFile>) =
        performInTransactionSuspending(database) { AsyncFileHelpers.emitAllEntries(this, files) }

    private fun readAll(connection: SQLiteConnection): List<PdfFile> =
        connection.prepare("SELECT * FROM pdf_file").use { st ->
            val path = getColumnIndexOrThrow(st, "path")
            val page = getColumnIndexOrThrow(st, "page_count")
            buildList {
                while (st.step()) add(PdfFile(st.getText(path)).apply { currentPage = st.getLong(page).toInt() })
            }
        }
}
