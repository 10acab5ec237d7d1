package app.pdf.actions

/**
 * Supplies the activity-scoped view model store, creation extras or factory, chosen by [switch].
 */
class ActivityStoreSupplier<T>(val fragment: SplitProgressDialog, val `switch`: Int) :
    () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // 0 gives the store, 1 the creation extras, any other value the factory; T must match.
        return when (`switch`) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        } as T
    }
}
