/*
 * One-shot lifecycle observer that logs a named event the first time the observed lifecycle moves
 * into targetState, then unregisters itself. mode picks the event: 0 created tab, 1 favorites, 2
 * folders, 3 home all, 4 home, 5 recent, 6 lock complete, any other value unlock complete. If the
 * lifecycle is destroyed before reaching targetState, the observer is removed without logging.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util2.AppCacheUtils;

public final class TabShownObserver implements LifecycleEventObserver {

    /**
     * removeObserver is called on this lifecycle, so it should be the one this observer was added
     * to.
     */
    public final Lifecycle lifecycle;
    public final int mode;
    /**
     * Compared with each event's target state; e.g. with RESUMED, ON_RESUME matches and logs while
     * ON_START, whose target is STARTED, is ignored.
     */
    public final Lifecycle.State targetState;
    public TabShownObserver(Lifecycle.State targetState, Lifecycle lifecycle, int mode) {
        this.mode = mode;
        this.targetState = targetState;
        this.lifecycle = lifecycle;
    }
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(mode) {
            case 0:
                // Removing the observer right after the match keeps the event to at most one log
                // per observer.
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_created");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 1:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_favorites");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 2:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_folders");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 3:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_home_all");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 4:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_home");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 5:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_tab_recent");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            case 6:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_lock_complete");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
                return;
            default:
                if (event.getTargetState() == targetState) {
                    AppCacheUtils.logEvent("show_unlock_complete");
                    lifecycle.removeObserver(this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
        }
    }
}
