/*
 * Collects the activity's file-scanning flow, hands each value to a ViewUpdater with code 4, and
 * suspends until the flow completes.
 */
package app.main

import app.datastore.ViewUpdater
import com.easy.apps.pdfreader.activity.main.MainActivity

suspend fun fileSourceCoroutine(activity: MainActivity) {

    activity.fileScanner
        .scanningFlow
        .collect(ViewUpdater(4, activity))



}
