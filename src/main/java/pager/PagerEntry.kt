package pager

import androidx.fragment.app.Fragment

/** One page of a FragmentClassAdapter: the fragment class and its arguments. */
class PagerEntry(val classRef: Class<out Fragment>, vararg val args: Pair<String, Any?>)
