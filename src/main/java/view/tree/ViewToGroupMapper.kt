package view.tree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/**
 * Returns an iterator over the children of a [ViewGroup], or null for any other [View].
 */
internal object ViewToGroupMapper : (View) -> Iterator<View>? {

    /**
     * Only a ViewGroup has children; any other view maps to null, ending traversal there.
     */
    override fun invoke(view: View): Iterator<View>? {
        val group = view as? ViewGroup
        return if (group != null) group.iterator() else null
    }
}
