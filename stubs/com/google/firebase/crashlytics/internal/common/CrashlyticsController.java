// Stand-in for Firebase Crashlytics' CrashlyticsController (Crashlytics is not served): crash
// reporting is not part of this build, so an uncaught exception is reported nowhere and no cached
// report or app-exception marker exists.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import java.io.File;
import java.util.Collections;
import java.util.List;

public class CrashlyticsController {
    public final DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter();
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker(Runnable::run);
    public final SessionReportingCoordinator reportingCoordinator = new SessionReportingCoordinator();
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();
    public final CrashlyticsWorkers workers = new CrashlyticsWorkers();

    public List<File> listAppExceptionMarkerFiles() {
        return Collections.emptyList();
    }
}
