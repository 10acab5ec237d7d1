/*
 * Yields the given view first, then, for a ViewGroup, every descendant through the descendants
 * sequence.
 */
package view.tree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

/**
 * Nested [View] [Sequence].
 */
internal suspend fun SequenceScope<View>.viewTreeSequence(
    view: View,
) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
