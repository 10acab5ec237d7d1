package app.util2

import android.content.Context
import androidx.room.Room
import app.pdf.scan.DocumentRepository
import com.easy.apps.commons.data.FilesDB

/** The app's file stores, each a FilesDB file of its own, built on first use and then shared. */
private val stores = HashMap<String, DocumentRepository>()

private fun Context.store(name: String): DocumentRepository = synchronized(stores) {
    stores.getOrPut(name) { Room.databaseBuilder(applicationContext, FilesDB::class.java, name).build().pdfFileDao() }
}

/** Every PDF the scan found. */
fun Context.getMainDatabase() = store("DatabaseMain.db")

/** Files opened (history). */
fun Context.getRecentDatabase() = store("DatabaseRecent.db")

fun Context.getFavDatabase() = store("DatabaseFav.db")

/** Images prepared for the images-to-PDF job. */
fun Context.getPreparedDatabase() = store("DatabasePrepared.db")

/** Images imported from the gallery for the images-to-PDF job. */
fun Context.getImportedDatabase() = store("DatabaseImported.db")
