/*
 * Replaces the prepared database's contents with the adapter's data set, skipping blank strings
 * and passing each remaining one through wrapPath.
 */
package app.actions

import app.pdf.open.wrapPath
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity

class ImagePathsSaveTask(private val activity: ImagePrepareActivity) {

    suspend fun run() {
        val imageList = (activity.adapter.dataSet as Iterable<*>)
            .filter { !(it as String).isBlank() }
            .map { (it as String).wrapPath() }
        val database = activity.getPreparedDatabase()
        database.replaceAll(imageList)
    }
}
