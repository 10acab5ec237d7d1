package app.pdf.open;

import coroutine.scope.CoroutineScopeWrapper;

import hk.e2_2;
import hk.f0_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class LaunchThrottle extends Throttle {
    public final CoroutineScopeWrapper scope;

    public e2_2 job;

    public LaunchThrottle(CoroutineScopeWrapper scope, int intervalMillis) {
        super(intervalMillis);
        this.scope = scope;
        // Set before any submit so that submit can call job.a without a null check.
        job = f0_2.v(scope, null, null, new EmptyCoroutine(2, null), 3);
    }

    public final void submit(Function0 act) {
        long now = System.currentTimeMillis();
        // Outside the window the action is launched on the immediate main dispatcher. Inside it,
        // the action goes to DelayedCallback instead.
        if ((now - lastRunTime) > intervalMillis) {
            lastRunTime = now;
            job.a(null);
            // With the immediate main dispatcher, a call already on the main thread can run
            // without being posted again.
            CoroutineContext ctx = Dispatchers.getMain().getImmediate();
            job = f0_2.v(scope, ctx, null, new ActionCoroutine(act, null), 2);
        } else {
            job.a(null);
            job = f0_2.v(scope, null, null, new DelayedCallback(this, act, null), 3);
        }

    }
}
