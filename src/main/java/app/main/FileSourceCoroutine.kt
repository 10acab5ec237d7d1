package app.main

import app.datastore.ViewUpdater
import com.easy.apps.pdfreader.activity.main.MainActivity

suspend fun fileSourceCoroutine(activity: MainActivity) {

    // collect suspends until scanningFlow completes or the caller is cancelled.
    activity.fileSource
        .scanningFlow
        .collect(ViewUpdater(4, activity))



}
