// Stand-in for Firebase Crashlytics' Utils (Crashlytics is not served): only the wait for a task,
// which may run on the main thread and gives up after a few seconds.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Utils {
    public static <T> T awaitEvenIfOnMainThread(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, done -> latch.countDown());
        latch.await(4, TimeUnit.SECONDS);
        if (task.isSuccessful()) return task.getResult();
        if (task.isCanceled()) throw new CancellationException("Task is already canceled");
        if (task.isComplete()) throw new IllegalStateException(task.getException());
        throw new TimeoutException();
    }
}
