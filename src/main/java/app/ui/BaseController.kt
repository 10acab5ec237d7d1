/*
 * Abstract base class whose two untyped slots, primary and secondary, hold different things
 * depending on the constructor used: two id maps, a Context, a receiver host, a list of items, or
 * values given by the caller. Each helper casts the slots to the types it expects, so a helper
 * only runs without a ClassCastException on an instance built by the matching constructor. The
 * class also acts as a Glide ModelLoaderFactory that combines File and Uri loaders. It hosts a
 * broadcast receiver too, and each registration first clears the previous one.
 */
package app.ui

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import app.binding.MenuItemsHolder
import app.component.ComponentContainer
import app.datastore.DivLambda
import app.expression.TagResolver
import app.list.Binding
import app.list.ListItem
import app.menu.MenuItemWrapper
import app.path.VariablePath
import app.receiver.ReceiverHost
import app.receiver.ReceiverWrapper
import app.resolve.ResolveCallback
import app.result.DivResult
import app.variables.Subscriptions
import app.variables.VariableHolder
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.File
import kotlin.jvm.internal.Ref

abstract class BaseController : ModelLoaderFactory<Any, Any> {
    var primary: Any? = null
    var secondary: Any? = null

    abstract fun onAttach()
    abstract fun createIntentFilter(): IntentFilter
    abstract fun getRequestCode(): Int
    abstract fun onDetach()
    abstract fun onPause()
    abstract fun onBind(context: Binding)
    abstract fun onResume()
    abstract fun onDestroy()
    abstract fun describe(context: Any): String
    abstract fun onStop()

    /**
     * Keeps two maps as inverses: primary maps an int id to a string, and secondary maps the
     * string back. Only the no-argument constructor sets up these maps.
     */
    fun putMapping(id2: Int, id1: String) {
        (primary as HashMap<Int, String>).put(id2, id1)
        (secondary as HashMap<String, Int>).put(id1, id2)
    }

    fun resolveVariable(
        bindingContext: MenuItemsHolder,
        variableName: String,
        subscriptions: Subscriptions,
        path: VariablePath
    ): DivResult {
        // Returns DivResult.EMPTY when the view has no divData. Otherwise the holder comes from
        // the variables matching the card id, falling back to resolving a component through
        // secondary.
        val divView = bindingContext.callback
        val divData = divView.divData ?: return DivResult.EMPTY
        val data = divView.dataTag
        val holder: VariableHolder = bindingContext.variables
            ?.find(bindingContext.cardId)
            ?.holder
            ?: (secondary as ComponentContainer).resolveComponent(data, divData, divView)
                .holder
        // The same ref object is handed to both ResolveCallback and DivLambda.
        val ref = Ref.ObjectRef<Any?>()
        subscriptions.add(ResolveCallback(ref, divView, variableName, this, bindingContext, 13))
        return holder.observe(
            variableName,
            (primary as TagResolver).resolve(data, divData),
            true,
            DivLambda(ref, 21, subscriptions)
        )
    }

    fun unregisterReceiver() {
        // A null primary means no receiver is registered, so the method does nothing.
        val receiver = primary as ReceiverWrapper?
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered; that case is ignored, and the slot is still cleared.
            try {
                (secondary as ReceiverHost).context.unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
            }
            primary = null
        }
    }

    /**
     * Items of the matching type are wrapped once and cached in secondary, so repeated calls
     * return the same wrapper; the cache is created on first use. Any other item is returned
     * unchanged.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is k0.a_2) {
            val key = item as k0.a_2
            if (secondary == null) {
                secondary = s.i<Any?, Any?>(0)
            }
            var wrapped = (secondary as s.i<Any?, Any?>).get(key) as MenuItem?
            if (wrapped == null) {
                wrapped = MenuItemWrapper(primary as Context, key)
                (secondary as s.i<Any?, Any?>).put(key, wrapped)
            }
            return wrapped
        } else {
            return item
        }
    }

    /**
     * Expects secondary to hold the data class and primary a Context. It asks the multi-factory
     * for File and Uri loaders to that same data class and combines them.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        val dataClass = secondary as Class<Any>
        val fileLoader = factory.build(File::class.java, dataClass)
        val uriLoader = factory.build(Uri::class.java, dataClass)
        return FileUriModelLoader(
            primary as Context,
            fileLoader,
            uriLoader,
            dataClass
        )
    }

    /**
     * An empty filter returns with nothing registered, because unregistering has already happened.
     * Since unregisterReceiver nulls primary, each registration creates a fresh wrapper.
     */
    fun registerReceiver() {
        unregisterReceiver()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (primary == null) {
            primary = ReceiverWrapper(0, this)
        }
        (secondary as ReceiverHost).context.registerReceiver(
            primary as ReceiverWrapper,
            filter
        )
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor() {
        // Both maps are presized with a capacity of 250.
        this.primary = HashMap<Int, String>(250)
        this.secondary = HashMap<String, Int>(250)
    }

    constructor(context: Context) {
        this.primary = context
    }

    /**
     * Fills secondary with count new ListItem entries and leaves primary null; a zero or negative
     * count gives an empty list.
     */
    constructor(count: Int) {
        val items = ArrayList<Any?>()
        this.secondary = items
        var i = 0
        while (i < count) {
            items.add(ListItem())
            i += 1
        }
    }

    constructor(receiver: ReceiverHost) {
        this.primary = null
        this.secondary = receiver
    }

    companion object {
        @JvmStatic
        fun fraction(a: Int, b: Int, c: Int): Float {
            return ((a - b).toFloat()) / (c.toFloat())
        }
    }
}
