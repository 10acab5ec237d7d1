/*
 * Computes the lazy values of BookmarksDialog by pagerKind: 0 reads the path from the arguments, 1
 * the page, any other builds the pager adapter.
 */
package app.dialogs

import app.bookmarks.BookmarksFragment
import app.bookmarks.TableOfContentsFragment
import ui.pager.FragmentClassAdapter
import pager.PagerEntry
import util.readPath

class BookmarksPagerLambda(
    private val fragment: BookmarksDialog,
    private val pagerKind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (pagerKind) {
            0 -> readPath(fragment.requireArguments())
            // Bundle.getInt gives 0 when "page" is absent.
            1 -> fragment.requireArguments().getInt("page")
            else -> FragmentClassAdapter(
                fragment.childFragmentManager,
                fragment.lifecycle,
            ).apply {
                // Tabs follow list order: bookmarks receive the path, empty when null, and the
                // page; the table of contents gets no arguments.
                fragmentClasses = mutableListOf(
                    *listOf(
                        PagerEntry(
                            classRef = BookmarksFragment::class.java,
                            args = *arrayOf(
                                "path" to ((fragment.argsLazy.value as String?) ?: ""),
                                "page" to (fragment.pageLazy.value as Int),
                            ),
                        ),
                        PagerEntry(
                            classRef = TableOfContentsFragment::class.java,
                        ),
                    ).toTypedArray(),
                )
            }

        }
}
