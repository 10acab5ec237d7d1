/*
 * Hands out one activity view-model piece by action: 0 the factory, 1 the store, any other value
 * the default creation extras.
 */
package merge

import com.easy.apps.tools.merge.MergeActivity

class MergeActivityProvider(
    val activity: MergeActivity,
    val action: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (action) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
