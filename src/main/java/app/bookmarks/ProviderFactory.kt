package app.bookmarks

import app.pages.TableOfContentsAdapter
import com.easy.apps.pdfreader.activity.PdfActivity

internal class ProviderFactory(
    private val fragment: TableOfContentsFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Throws if the fragment is detached or its activity is not the viewer.
                fragment.requireActivity() as PdfActivity
            }
            else -> {
                val ctx = fragment.requireContext()
                TableOfContentsAdapter(ctx, fragment)
            }
        }
    }
}
