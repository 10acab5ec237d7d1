package app.actions

import com.easy.apps.pdfreader.activity.FolderActivity

suspend fun FolderActivity.syncFolder(){
    // Each value is discarded. This suspends until the flow completes or the coroutine is
    // cancelled.
    pdfCache.errorPublic.collect { }
}
