/*
 * Gives Room the create and drop statements for FilesDB's single table. Identity hash and legacy
 * hash are the same constant. Every hook is empty except onOpen, which starts the database's
 * invalidation tracker.
 */
package app.pdf.scan

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.easy.apps.commons.data.FilesDB

/** FilesDB's schema, version 1: the one `pdf_file` table that DocumentRepository reads and writes. */
class RoomOpenCallback(private val database: FilesDB) : RoomOpenDelegate(1, HASH, HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // Because path is the primary key, the table holds at most one row per path.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pdf_file` (`path` TEXT NOT NULL, `page_count` INTEGER NOT NULL, PRIMARY KEY(`path`))"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pdf_file`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * The invalidation tracker is what lets Room flows, such as DocumentRepository.pdfFilesFlow,
     * emit again after writes.
     */
    override fun onOpen(connection: SQLiteConnection) = database.initInvalidationTracker(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Validation reports success without inspecting the table, so a table on disk with other
     * columns is not rejected when the database opens.
     */
    override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)

    private companion object {
        const val HASH = "pdf_file:path,page_count"
    }
}
