/*
 * Restores and saves a StateRestarter's state as a Bundle under one fixed key. performSet must run
 * once, before the owner reaches STARTED, and it stores the nested bundle as savedState.
 * performGet merges that leftover state with a fresh snapshot from each provider and writes the
 * result back under the same key.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.bundle.BundleUtils
import app.util2.BundleHelper
import savedstate2.StateRestarter

class SavedStateRestorer(private val registry: StateRestarter) {

    private val handler = SavedStateHandler(registry)

    fun performSet(savedInstanceState: Bundle?) {
        val controller = registry

        if (!controller.attached) {
            controller.attach()
        }
        val lifecycle: Lifecycle = controller.owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        check(!controller.restored) { "SavedStateRegistry was already restored." }
        with(controller) {
            // A null bundle, or one without the key, leaves savedState null.
            savedState = if (savedInstanceState != null &&
                savedInstanceState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ) {
                BundleHelper.getBundle(savedInstanceState, "androidx.lifecycle.BundlableSavedStateRegistry.key")
            } else {
                null
            }
            restored = true
        }
    }

    fun performGet(outBundle: Bundle) {
        val controller = registry
        val bundle = BundleUtils.bundleOf()
        // Leftover restored entries go in first, so a provider saving under the same key
        // overwrites them.
        controller.savedState?.let { bundle.putAll(it) }
        // Each registered provider contributes its state under its own key
        synchronized(controller.lock) {
            for ((key, provider) in controller.providers) {
                bundle.putBundle(key, provider.saveState())
            }
        }
        // An empty result writes no key, so the next performSet sees null.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }
}
