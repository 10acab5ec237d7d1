/*
 * Supplies either the owner's ViewModelStore or its default CreationExtras, as used by lazy view
 * model delegates. The owner is taken from ownerLazy on first invoke and cached by the Lazy after
 * that. For extras, an owner without a default factory yields CreationExtras.Empty.
 */
package app.bookmarks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelLazyProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : (() -> Any) {
    // Even kinds produce the owner's store, odd kinds its default creation extras
    override fun invoke(): Any = ownerLazy.value.let { owner ->
        when (kind) {
            0 -> {
                owner.viewModelStore
            }
            1 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> {
                owner.viewModelStore
            }
            3 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> {
                owner.viewModelStore
            }
            5 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            6 -> {
                owner.viewModelStore
            }
            7 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            8 -> {
                owner.viewModelStore
            }
            9 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            10 -> {
                owner.viewModelStore
            }
            11 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            12 -> {
                owner.viewModelStore
            }
            13 -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // 14 is the last store case. 15 and above, and negatives such as -2, fall to else and
            // yield extras, so the even/odd rule only holds from 0 to 14.
            14 -> {
                owner.viewModelStore
            }
            else -> {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
