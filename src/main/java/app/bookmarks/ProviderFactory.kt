package app.bookmarks

import app.pages.TableOfContentsAdapter

internal class ProviderFactory(
    private val fragment: TableOfContentsFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Throws if the fragment is detached or its activity is not a
                // TableOfContentsProvider.
                fragment.requireActivity() as TableOfContentsProvider
            }
            else -> {
                val ctx = fragment.requireContext()
                TableOfContentsAdapter(ctx, fragment)
            }
        }
    }
}
