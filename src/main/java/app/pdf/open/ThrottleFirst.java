/*
 * Runs an action only when more than intervalMillis have passed since the last run, and drops the
 * calls in between.
 */
package app.pdf.open;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrottleFirst extends Throttle {
    public ThrottleFirst(int intervalMillis) {
        super(intervalMillis);
    }

    public final void runIfDue(Function0<Unit> action) {
        long now = System.currentTimeMillis();
        if ((now - lastRunTime) > intervalMillis) {
            // The time is recorded before invoking, so an action that throws still starts a new
            // interval.
            lastRunTime = now;
            action.invoke();
        }
    }
}
