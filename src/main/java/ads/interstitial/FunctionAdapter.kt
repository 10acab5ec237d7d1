/*
 * Adapts one of three callback kinds to a flow collector. Kind 0 forwards each value to a LiveData
 * Observer, 1 to a list-taking function, and any other kind to ImageCropFragment.saveQuad. Values
 * are cast on every emit, so a value of the wrong type throws ClassCastException. Equality and
 * hashing use a bound reference to the target's method, so two adapters with the same kind and
 * target compare equal.
 */
package ads.interstitial

import androidx.lifecycle.Observer
import app.crop.ImageCropFragment
import app.serialization.Quad
import kotlinx.coroutines.flow.FlowCollector

internal class FunctionAdapter
constructor(
    private val kind: Int,
    private val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as Observer<Any?>).onChanged(value)
            1 -> (target as (List<*>) -> Unit).invoke(value as List<*>)
            else -> (target as ImageCropFragment).saveQuad(value as Quad)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return (functionDelegate as Any).hashCode()
    }

    val functionDelegate: Function<*>
        get() {
            return when (kind) {
                0 -> (target as Observer<Any?>)::onChanged
                1 -> (target as (List<*>) -> Unit)::invoke
                else -> (target as ImageCropFragment)::saveQuad
            }
        }
}
