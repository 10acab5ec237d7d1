/*
 * Wraps a context so that layout inflation through it uses an inflater cloned into the wrapper, in
 * one of two modes set by kind. Kind 0, built from a plain context, creates the window service and
 * the cloned inflater lazily, once each, and wraps the application context the same way. Kind 1,
 * tied to a fragment, clones a base inflater on the first inflater request and drops both when the
 * fragment's lifecycle reaches ON_DESTROY. Other services then come straight from the base
 * context.
 */
package app.inflater

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class InflaterContextWrapper : ContextWrapper {

    @JvmField
    val kind: Int

    // kind 0: lazy window service; kind 1: the base layout inflater
    @JvmField
    var baseValue: Any? = null

    // kind 0: lazy layout inflater; kind 1: the inflater cloned into this context
    @JvmField
    var inflaterValue: Any? = null

    constructor(context: Context, fragment: Fragment) : super(context) {
        kind = 1
        val observer = clearOnDestroy()
        baseValue = null
        fragment.lifecycle.addObserver(observer)
    }

    /**
     * Kind 0 builds a new wrapper around the application context on each call.
     */
    override fun getApplicationContext() = when (kind) {
        0 -> InflaterContextWrapper(
            baseContext.applicationContext,
        )
        else -> super.getApplicationContext()
    }

    override fun getSystemService(name: String): Any? = when (kind) {
        0 -> when (name) {
            Context.LAYOUT_INFLATER_SERVICE -> (inflaterValue as Lazy<*>).value as LayoutInflater
            Context.WINDOW_SERVICE -> (baseValue as Lazy<*>).value
            else -> super.getSystemService(name)
        }
        else -> when (name) {
            Context.LAYOUT_INFLATER_SERVICE -> {
                // After ON_DESTROY both fields are null, so the next request rebuilds from the
                // base context's inflater, not from the one the constructor was given.
                if (inflaterValue == null) {
                    if (baseValue == null) {
                        baseValue = baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    }
                    inflaterValue = (baseValue as LayoutInflater).cloneInContext(this)
                }
                inflaterValue as LayoutInflater?
            }
            else -> baseContext.getSystemService(name)
        }
    }

    constructor(inflater: LayoutInflater, fragment: Fragment) : super(inflater.context!!) {
        kind = 1
        val observer = clearOnDestroy()
        baseValue = inflater
        fragment.lifecycle.addObserver(observer)
    }

    constructor(context: Context) : super(context) {
        kind = 0
        // NONE adds no synchronization to these lazy values.
        baseValue = lazy(LazyThreadSafetyMode.NONE) { baseContext.getSystemService(Context.WINDOW_SERVICE) }
        inflaterValue = lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(baseContext).cloneInContext(this) }
    }

    /** Drops the inflaters when the fragment is destroyed, so this context keeps no view alive. */
    private fun clearOnDestroy() = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            baseValue = null
            inflaterValue = null
        }
    }
}
