/*
 * ExecutorService that forwards each of its methods, unchanged, to a wrapped ThreadPoolExecutor,
 * so callers see only the ExecutorService interface while the pool does all the work. Shutdown,
 * termination state and task results all belong to that pool.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Shared across all instances and volatile, so a write from one thread is seen by the others.
     */
    public static volatile int poolCount;
    /**
     * Ten seconds expressed in milliseconds, that is 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * Owns the real threads; shutting this wrapper down shuts the pool down.
     */
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    public final void shutdown() {
        this.delegate.shutdown();
    }

    /**
     * Returns the tasks the pool had queued but not started, as its own shutdownNow does.
     */
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    /**
     * Shows the pool's own description, which includes its state and thread and task counts.
     */
    public final String toString() {
        return this.delegate.toString();
    }

    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, j, timeUnit);
    }

    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, j, timeUnit);
    }

    /**
     * The given object becomes the Future's result once the runnable completes.
     */
    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
