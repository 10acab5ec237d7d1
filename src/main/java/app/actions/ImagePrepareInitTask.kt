package app.actions

import app.datastore.ViewUpdater
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity

class ImagePrepareInitTask(private val activity: ImagePrepareActivity) {

    suspend fun run() {
        // Each list of the prepared database's rows goes to a kind-3 ViewUpdater for this activity.
        activity.getPreparedDatabase().pdfFilesFlow().collect(ViewUpdater(3, activity))
    }
}
