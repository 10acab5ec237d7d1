// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker (Crashlytics is not served): the
// executor Crashlytics runs its work on.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public class CrashlyticsBackgroundWorker {
    private final Executor executor;

    public CrashlyticsBackgroundWorker(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
