package app.util2

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import app.pdf.scan.SortOption
import app.sorting.SortComparator

object DisplayUtils {
    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Int): Int = (dp * fragment.resources.displayMetrics.density).toInt()

    /** Sorted by [sort], with the comparators the file lists use. */
    @JvmStatic
    fun <T> sortFiles(items: List<T>, sort: SortOption): List<T> = items.sortedWith(
        SortComparator(
            when (sort) {
                SortOption.NameAZ -> 3
                SortOption.NameZA -> 6
                SortOption.Newest -> 7
                SortOption.Oldest -> 4
                SortOption.Largest -> 8
                SortOption.Smallest -> 5
            }
        )
    )

    /** Sends result [name] with [params] to the activity's fragments (the crop page hears "rescan", "no_crop", "rotate"). */
    @JvmStatic
    fun trackEvent(context: Context, name: String, vararg params: Pair<String, Any?>) =
        (context as FragmentActivity).supportFragmentManager.setFragmentResult(name, bundleOf(*params))

    /** Sends the viewer to a page: "scroll_to_page" with [page] ("page" to index). */
    @JvmStatic
    fun navigate(fragment: Fragment, page: Pair<String, Any?>) = fragment.setFragmentResult("scroll_to_page", bundleOf(page))

    /** Hands the system bars' top and bottom insets of [activity]'s content to [listener] on each dispatch. */
    @JvmStatic
    fun addInsetsListener(activity: Activity, listener: (Int, Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById<View>(android.R.id.content)) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listener(bars.top, bars.bottom)
            insets
        }
    }
}
