package app.pdf.ui2

/** Supplies the host activity's view-model store (0), creation extras (1) or factory (other). */
class MergeOwnerLambda<T>(
    val fragment: MergeFragment,
    val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Throws if the fragment is not attached, so the view model must be resolved only after
        // attach.
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> return activity.viewModelStore as T
            1 -> return activity.defaultViewModelCreationExtras as T
            else -> return activity.defaultViewModelProviderFactory as T
        }
    }
}
