/*
 * Builds a content-trigger job on the external MediaStore files URI and hands it to the
 * JobScheduler.
 */
package app.util2

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.provider.MediaStore
import com.easy.apps.commons.service.FilesTriggerService

/** Arms [FilesTriggerService] to run once when anything under the external files content changes. */
fun scheduleFilesTriggerJob(context: Context) {
    // FLAG_NOTIFY_FOR_DESCENDANTS makes a change to any row under this URI fire the job, not only
    // the URI itself.
    val uri = JobInfo.TriggerContentUri(MediaStore.Files.getContentUri("external"), JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)
    // Scheduling under the same JOB_ID replaces a pending job, so calling this again re-arms it
    // rather than adding another.
    val job = JobInfo.Builder(FilesTriggerService.JOB_ID, ComponentName(context, FilesTriggerService::class.java))
        .addTriggerContentUri(uri)
        .build()
    (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
}
