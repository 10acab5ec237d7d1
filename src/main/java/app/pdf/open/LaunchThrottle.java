/*
 * Throttles actions on a coroutine scope. submit runs the action at once on
 * Dispatchers.Main.immediate when more than intervalMillis have passed since the last immediate
 * run; otherwise it hands the action to a DelayedCallback launch. Each submit cancels the previous
 * job first, so only the newest action can still be pending.
 */
package app.pdf.open;

import coroutine.scope.CoroutineScopeWrapper;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class LaunchThrottle extends Throttle {
    public final CoroutineScopeWrapper scope;

    public Job job;

    public LaunchThrottle(CoroutineScopeWrapper scope, int intervalMillis) {
        super(intervalMillis);
        this.scope = scope;
        // Set before any submit so that submit can cancel job without a null check.
        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyCoroutine(2, null));
    }

    public final void submit(Function0 act) {
        long now = System.currentTimeMillis();
        // The test is strictly greater: with intervalMillis 300 and lastRunTime 1000, a call at
        // 1300 takes the delayed branch and a call at 1301 runs now. lastRunTime starts at 0, so
        // the first submit runs immediately.
        if ((now - lastRunTime) > intervalMillis) {
            lastRunTime = now;
            job.cancel((java.util.concurrent.CancellationException) null);
            CoroutineContext ctx = Dispatchers.getMain().getImmediate();
            job = BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, new ActionCoroutine(act, null));
        } else {
            job.cancel((java.util.concurrent.CancellationException) null);
            job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, c) -> new DelayedCallback(this, act).run(s, c));
        }

    }
}
