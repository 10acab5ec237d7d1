// Stand-in for Firebase Crashlytics' CrashlyticsWorkers (Crashlytics is not served): its work
// queues; only the common one, which runs its tasks at once here.
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorkers {
    public final CrashlyticsWorker common = new CrashlyticsWorker(Runnable::run);
}
