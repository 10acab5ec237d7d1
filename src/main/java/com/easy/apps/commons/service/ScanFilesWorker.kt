/*
 * Hands content URIs to ScanFilesCoroutine through WorkManager. scanFiles stores them as strings
 * under the "uris" key of a request builder, and doWork reads that same key back.
 */
package com.easy.apps.commons.service

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.teltavan.ScanFilesCoroutine

/** Checks the content URIs the trigger job saw while the app was in the background; see [ScanFilesCoroutine]. */
class ScanFilesWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A missing array becomes an empty list. Success is reported once run returns, and there
        // is no failure or retry result.
        val uris = inputData.getStringArray("uris")?.toList() ?: emptyList()
        ScanFilesCoroutine(applicationContext, uris).run()
        return Result.success()
    }

    companion object {
        fun scanFiles(context: Context, uris: List<Uri>): OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(ScanFilesWorker::class.java)
                .setInputData(workDataOf("uris" to uris.map { it.toString() }.toTypedArray()))
    }
}
