/*
 * Pages through photos for cropping, creating one crop fragment per path. The paths and ids lists
 * run in parallel and must both be set, with equal lengths, before the pager asks for items.
 */
package app.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import app.crop.ImageCropFragment

class PhotoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    lateinit var paths: List<String>
    lateinit var ids: List<Number>

    override fun createFragment(position: Int): Fragment {
        val path = paths[position]
        val fragment = ImageCropFragment()
        fragment.arguments = Bundle().also {
            it.putString("path", path)
        }
        return fragment
    }

    override fun getItemCount() = paths.size

    /**
     * The ids serve as stable ids, which lets the fragment state adapter keep each page's fragment
     * tied to its photo when earlier pages are removed.
     */
    override fun getItemId(position: Int): Long {
        return ids[position].toLong()
    }

    /**
     * The adapter asks this whether a saved fragment's id still exists; ids that are gone have
     * their fragments dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        return ids.any { it.toLong() == itemId }
    }

    fun removeAt(position: Int) {
        // Both lists are copied and shrunk at the same index so they stay aligned; removing
        // position 1 from [a,b,c] leaves [a,c].
        paths = paths.toMutableList().also { it.removeAt(position) }.toList()
        ids = ids.toMutableList().also { it.removeAt(position) }.toList()
        notifyItemRemoved(position)
        // The second argument is an item count; passing the new size covers every item that
        // shifted.
        notifyItemRangeChanged(position, paths.size)
    }

}
