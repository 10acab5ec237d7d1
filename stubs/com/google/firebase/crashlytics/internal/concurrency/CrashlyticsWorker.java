// Stand-in for Firebase Crashlytics' CrashlyticsWorker (Crashlytics is not served): a queue whose
// tasks each run after the one before, on its executor. The recovered code chains onto the queue
// itself, so its lock, tail and executor (private in Crashlytics) are public here.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class CrashlyticsWorker {
    public final Executor executor;
    public final Object lock = new Object();
    public Task<Object> tail = Tasks.forResult(null);

    public CrashlyticsWorker(Executor executor) {
        this.executor = executor;
    }
}
