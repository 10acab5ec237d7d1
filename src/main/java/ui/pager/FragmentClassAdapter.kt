/*
 * Feeds a ViewPager2 with fragments made by reflection from a list of entries, giving each page
 * its entry's pairs as arguments.
 */
package ui.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.PagerEntry

/** Pager of fragments made from their classes, each with its entry's arguments. */
class FragmentClassAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    var fragmentClasses: MutableList<PagerEntry> = mutableListOf()

    override fun getItemCount() = fragmentClasses.size

    override fun createFragment(position: Int): Fragment {
        val entry = fragmentClasses[position]
        // A new fragment is made for each request, through the class's no-argument constructor;
        // bundleOf throws for a value type a Bundle cannot hold.
        return entry.classRef.getDeclaredConstructor().newInstance().apply { arguments = bundleOf(*entry.args) }
    }
}
