/*
 * Bundles six two-argument functions, selected by kind and shaped as fold steps. Kinds 1 and 2
 * fold coroutine context elements: kind 1 joins their string forms with commas, and kind 2 adds an
 * element while keeping any ContinuationInterceptor last. Kind 4 and every other kind build a type
 * from a class and its type-argument projections. The catch-all kind also wraps that type with
 * SerializerFactory. Kinds 0 and 3 only check the argument types.
 */
package app.scanner

import app.util2.SerializerFactory
import app.util2.TypeFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import typeargs.TypeArgumentLookup
import modules.TypeMapping

internal class FoldFunction(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {         // no-op on two booleans
                // A wrong argument type throws ClassCastException; otherwise the result is always
                // Unit.
                p1 as Boolean
                p2 as Boolean
                Unit
            }
            1 -> {         // toString builder
                val acc = p1 as String
                val elem = p2 as CoroutineContext.Element
                // Example: an empty acc with element A gives "A", then acc "A" with element B
                // gives "A, B".
                if (acc.isEmpty()) elem.toString() else "$acc, $elem"
            }
            2 -> {         // plus with interceptor placement
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first means an element with the same key replaces the
                // old one instead of being added twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element
                else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) removed + element
                    else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) element + interceptor
                        else left + element + interceptor
                    }
                }
            }
            3 -> {         // no-op on two ints
                p1 as Int
                p2 as Int
                Unit
            }
            4 -> {         // built from the class and its type arguments
                val kClass = p1 as KClass<*>
                val args = p2 as List<KTypeProjection>
                // The !! throws if toArguments returns null.
                TypeFactory.createType(kClass, TypeFactory.toArguments(TypeMapping, args, true)!!, TypeArgumentLookup(args, 0))
            }
            else -> {      // same, wrapped by SerializerFactory when found
                val kClass = p1 as KClass<*>
                val args = p2 as List<KTypeProjection>
                val type = TypeFactory.createType(kClass, TypeFactory.toArguments(TypeMapping, args, true)!!, TypeArgumentLookup(args, 1))
                // Returns null when no type could be created.
                if (type != null) SerializerFactory.create(type) else null
            }
        }
    }
}
