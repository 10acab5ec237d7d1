/*
 * Thread factory that wraps each task in a TaskRunnable and runs it on a PriorityThread named
 * glide-<name>-thread-<n>, where n counts up from 0 for each factory.
 */
package app.executor;

import app.util.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadPolicy policy;
    public final String name;
    public final ErrorPolicy handler;
    public final boolean daemon;

    public GlideThreadFactory(ThreadPolicy policy, String name, boolean daemon) {
        // The error policy is always ErrorPolicy.DEFAULT; only the thread policy, name and daemon
        // flag come from the caller.
        ErrorPolicy defaultPolicy = ErrorPolicy.DEFAULT;
        this.policy = policy;
        this.name = name;
        this.handler = defaultPolicy;
        this.daemon = daemon;
    }

    public final Thread newThread(Runnable runnable) {
        TaskRunnable task = new TaskRunnable(3, this, runnable, false);
        ThreadPolicy threadPolicy = this.policy;
        // getClass on the policy throws NullPointerException when it is null, so a missing policy
        // fails here.
        threadPolicy.getClass();
        PriorityThread thread = new PriorityThread(task);
        thread.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
