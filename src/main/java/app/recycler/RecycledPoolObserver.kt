package app.recycler

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Clears [pool], which also stops its holder creator, when the list's lifecycle ends. */
class RecycledPoolObserver(private val pool: ViewPoolCache) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        pool.clear()
    }
}
