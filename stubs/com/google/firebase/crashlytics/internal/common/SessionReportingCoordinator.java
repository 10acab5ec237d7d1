// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (Crashlytics is not served): no
// report is kept in this build, so there is nothing to send or remove.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class SessionReportingCoordinator {
    public void removeAllReports() {}

    public Task<Void> sendReports(Executor reportSendCompleteExecutor) {
        return Tasks.forResult(null);
    }
}
