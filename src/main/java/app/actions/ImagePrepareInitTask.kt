package app.actions

import app.datastore.ViewUpdater
import app.util2.getPreparedDatabase
import com.easy.apps.pdfreader.activity.ImagePrepareActivity

class ImagePrepareInitTask(private val activity: ImagePrepareActivity) {

    suspend fun run() {
        // Runs a kind-3 ViewUpdater for this activity on the prepared database's store.
        activity.getPreparedDatabase().store.update(ViewUpdater(3, activity))
    }
}
