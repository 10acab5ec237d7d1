/*
 * A zero-argument function whose index i selects what it returns from the hosting activity: the
 * ViewModelStore for 0 and 3, the default CreationExtras for 1 and 4, and the default factory for
 * any other value. It reads these through requireActivity on each call, so it throws if the
 * fragment is not attached.
 */
package app.split

import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(private val splitFragment: SplitFragment, private val i: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (i) {
            0 -> return splitFragment.requireActivity().viewModelStore
            1 -> return splitFragment.requireActivity().defaultViewModelCreationExtras
            2 -> return splitFragment.requireActivity().defaultViewModelProviderFactory
            3 -> return splitFragment.requireActivity().viewModelStore
            4 -> return splitFragment.requireActivity().defaultViewModelCreationExtras
            else -> return splitFragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
