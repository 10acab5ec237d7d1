// ListBuilder and EdgeEffectCompat.Api31Impl are not public library API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.os.Build
import android.widget.EdgeEffect
import androidx.core.widget.EdgeEffectCompat
import java.util.Collections
import kotlin.collections.builders.ListBuilder

object ViewCompatUtils
{
    // Finishes the builder by calling build(), which returns its list.
    internal fun <E> ListBuilder<E>.markDone(): List<E> {
        return build()
    }

    // The new builder starts with room for 10 elements.
    internal fun <E> newQueue(): ListBuilder<E> = ListBuilder(10)

    fun getDistance(edgeEffect: EdgeEffect): Float {
        // On API 31 and above this reads the effect's pull distance. Below that it returns 0.
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectCompat.Api31Impl.getDistance(edgeEffect)
        } else 0.0f
    }

    fun onPullDistance(edgeEffect: EdgeEffect, delta: Float, listPosition: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectCompat.Api31Impl.onPullDistance(edgeEffect, delta, listPosition)
        } else {
            // Before API 31 the pull is applied, and the whole delta is reported as consumed.
            EdgeEffectCompat.onPull(edgeEffect, delta, listPosition)
            return delta
        }
    }

    // An index at or past the array's size is ignored.
    fun clearElement(index: Int, array: Array<Any?>) {
        if (index < array.size) {
            array[index] = null
        }
    }

    // The list holds exactly one element, and adding to it or changing it throws
    // UnsupportedOperationException.
    fun <T> singletonListOf(element: T): MutableList<T> {
                return Collections.singletonList(element)
    }


}
