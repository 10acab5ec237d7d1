/*
 * Holds a WorkScheduler, a StateHolder, a Tracer and an initially empty HashMap, with a log tag
 * from LogTags.tagOf; it defines no behaviour of its own.
 */
package app.work;

import app.pdf.ui.StateHolder;
import app.workcore.LogTags;
import app.workcore.Tracer;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = LogTags.tagOf("DelayedWorkTracker");
    public final WorkScheduler context;
    public final StateHolder timer;
    public final Tracer alarmManager;
    public final HashMap workMap = new HashMap();

    public DelayedWorkTracker(WorkScheduler scheduler, StateHolder stateHolder, Tracer tracer) {
        this.context = scheduler;
        this.timer = stateHolder;
        this.alarmManager = tracer;
    }
}
