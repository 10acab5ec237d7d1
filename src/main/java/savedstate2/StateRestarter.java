/*
 * Holds saved-state bookkeeping for a SavedStateOwner and hooks it into the owner's lifecycle
 * exactly once. attach must run while the owner is still INITIALIZED. It invokes the callback,
 * registers a lifecycle observer bound to this object, and only then marks the instance as
 * attached.
 */
package savedstate2;

import actions.SwitchFactory;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n_2;

import app.util3.BannerAdLoader;

import savedstate.SavedStateOwner;

import java.util.LinkedHashMap;

public final class StateRestarter {

    public final SavedStateOwner owner;
    public final SwitchFactory callback;
    public final BannerAdLoader lock;
    public final LinkedHashMap providers;
    public Bundle savedState;
    public boolean attached;
    public boolean restored;
    public boolean enabled;

    public StateRestarter(SavedStateOwner owner, SwitchFactory callback) {
        this.owner = owner;
        this.callback = callback;
        this.lock = new BannerAdLoader(9);
        this.providers = new LinkedHashMap();
        // Starts enabled. attached and restored start false, and savedState starts null.
        this.enabled = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner;

        lifecycleOwner = owner;
        // Rejects a call made after the owner has left INITIALIZED, before the duplicate check is
        // reached.
        if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        } else {
            callback.invoke();
            lifecycleOwner.getLifecycle().addObserver(new n_2(2, this));
            // Set last, so if the callback or the observer registration throws, attached stays
            // false and a later attach is not rejected as a duplicate.
            attached = true;
        }
    }
}
