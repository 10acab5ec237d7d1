/*
 * Packs an optional path and a mode into one function object that is run against a SQLite
 * connection or, in the fallback mode, against a string. Mode 0 deletes the pdf_file rows for the
 * path and returns how many went, mode 1 reads the first matching row into a PdfFile or null, and
 * any other mode resolves a name against the path.
 */
package app.pdf.scan

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.PdfFile
import androidx.room.util.getColumnIndex
import java.io.File

class PdfDatabaseOp(
    val path: String?,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {

        when (mode) {

            0 -> {
                val conn = connection as SQLiteConnection
                val deleteSql = "delete from pdf_file where path == ?"

                val stmt = conn.prepare(deleteSql)
                try {
                    if (path == null) stmt.bindNull(1) else stmt.bindText(1, path)
                    stmt.step()

                    // changes() reports rows affected by the most recent statement on this
                    // connection, so it must run on the same connection right after the delete;
                    // for example, 0 when no row matched.
                    val rowsDeleted = conn.prepare("SELECT changes()").use { changes ->
                        changes.step()
                        changes.getLong(0).toInt()
                    }

                    return rowsDeleted
                } finally {
                    stmt.close()
                }
            }

            1 -> {
                val conn = connection as SQLiteConnection
                val query = "select * from pdf_file where path == ?"
                val st: SQLiteStatement = conn.prepare(query)

                try {
                    if (path == null) st.bindNull(1) else st.bindText(1, path)

                    val pathIndex = getColumnIndex(st, "path")
                    val pageIndex = getColumnIndex(st, "page_count")

                    var result: Any? = null

                    // Only the first matching row is read; when none match, the result stays null.
                    if (st.step()) {
                        val filePath = if (!st.isNull(pathIndex)) {
                            st.getText(pathIndex)
                        } else null

                        // A row whose path is NULL throws here.
                        val pdf = PdfFile(filePath!!)
                        // The page_count column is read into currentPage.
                        pdf.currentPage = st.getLong(pageIndex).toInt()

                        result = pdf
                    }

                    return result
                } finally {
                    st.close()
                }
            }

            else -> {
                var selectedPath = connection as String

                // For a blank name the path is used when it is longer: "" with path "/docs" gives
                // "/docs". Otherwise the name is joined as a child: "/docs" and "a.pdf" give
                // "/docs/a.pdf".
                if (selectedPath.isBlank()) {
                    if (selectedPath.length < path!!.length) {
                        selectedPath = path
                    }
                } else {
                    selectedPath = File(path, selectedPath).path
                }

                return selectedPath
            }
        }
    }
}
