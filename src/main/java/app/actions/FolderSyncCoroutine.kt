package app.actions

import app.datastore.ViewUpdater
import com.easy.apps.pdfreader.activity.FolderActivity

suspend fun FolderActivity.syncFolder(){
    // Each folder list updates this screen's title and file count (ViewUpdater kind 2). This
    // suspends until the flow completes or the coroutine is cancelled.
    pdfCache.errorPublic.collect(ViewUpdater(2, this))
}
