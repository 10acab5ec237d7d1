// Stand-in for the task Firebase Crashlytics queues for an uncaught exception (a callable inside
// its CrashlyticsController; Crashlytics is not served): it would write the fatal report; crash
// reporting is not part of this build, so it completes at once with nothing written.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import java.util.concurrent.Callable;

public class UncaughtExceptionTask implements Callable<Task<Void>> {
    public UncaughtExceptionTask(CrashlyticsController controller, long timestamp, Throwable ex, Thread thread,
            SettingsProvider settingsProvider) {}

    @Override
    public Task<Void> call() {
        return Tasks.forResult(null);
    }
}
