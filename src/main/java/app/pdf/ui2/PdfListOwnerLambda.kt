package app.pdf.ui2

/**
 * Supplies the host activity's view-model store (0), creation extras (1) or factory (2);
 * any other kind yields the fragment itself.
 */
class PdfListOwnerLambda<T>(
    val fragment: PdfListFragment,
    val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Kinds 0 to 2 throw if the fragment is not attached. Any other kind returns the fragment
        // without that check.
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return activity.viewModelStore as T
            }
            1 -> {
                val activity = fragment.requireActivity()
                return activity.defaultViewModelCreationExtras as T
            }
            2 -> {
                val activity = fragment.requireActivity()
                return activity.defaultViewModelProviderFactory as T
            }
            else -> return fragment as T
        }
    }
}
