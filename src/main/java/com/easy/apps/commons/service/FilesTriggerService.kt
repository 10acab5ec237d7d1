/*
 * Runs as a content-triggered job: when the job fires with changed content URIs, it starts the
 * injected file scanner and, only while the app is in the background, also queues a
 * ScanFilesWorker request through WorkManager from a coroutine on the shared TaskScope.
 * Dependencies are pulled from a lazily built ServiceComponentManager in onCreate, so fileSource
 * is set before any onStartJob call. Every start ends by scheduling the trigger job again and
 * reporting the work as already finished.
 */
package com.easy.apps.commons.service

import app.ui.tasks.TaskScope
import android.app.job.JobParameters
import android.app.job.JobService
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.pdf.scan.FileScanner
import app.pdf.scan.PdfRepository
import app.provider.ServiceComponentImpl
import app.util2.scheduleFilesTriggerJob
import com.easy.apps.commons.ui.AppLifecycleObserver
import managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.teltavan.FilesTriggerServiceInjector
import app.pdf.ui.StateHolder

class FilesTriggerService : JobService(), GeneratedComponentManager<Any> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has just published.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    lateinit var fileSource: FileScanner

    init {
        Dispatchers.Default
        StateHolder(6)
    }

    // Creates the component manager once, guarded by a lock
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        // Injects the dependencies from the service component on first creation
        if (!injected) {
            injected = true
            val singleton = ((generatedComponent() as FilesTriggerServiceInjector) as ServiceComponentImpl).singletonComponent
            fileSource = singleton.fileScannerProvider.get()
            val pdfRepository: PdfRepository = singleton.pdfRepositoryProvider.get()
        }
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // A null params or a null URI array both become an empty list, which skips all scanning
        // but still reaches the rescheduling below.
        val uris = params?.triggeredContentUris?.toList() ?: emptyList()
        if (uris.isNotEmpty()) {
            if (AppLifecycleObserver.INSTANCE.isAppOnBackground()) {
                // Creates the shared TaskScope the first time a background trigger needs it and
                // reuses it afterwards.
                if (TaskScope.instance == null) {
                    TaskScope.instance = TaskScope()
                }
                TaskScope.instance!!.launch {
                    val workRequest = ScanFilesWorker.scanFiles(this@FilesTriggerService, uris).build()
                    // With the unique name and APPEND_OR_REPLACE, a new request is chained after
                    // pending work of the same name, or replaces that chain if it already failed
                    // or was cancelled.
                    WorkManager.getInstance(this@FilesTriggerService)
                        .enqueueUniqueWork("ScanFilesWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
                }
            }
            // Runs in both foreground and background, whenever any URIs arrived.
            fileSource.startScan()
        }
        // Called on every start, even with no URIs, so the trigger stays scheduled for the next
        // content change.
        scheduleFilesTriggerJob(applicationContext)
        // False tells JobScheduler the job is already done, because the queued work runs outside
        // this job.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // True asks JobScheduler to reschedule the job if it is stopped early.
        return true
    }

    companion object {
        const val JOB_ID = 0
    }
}
