/*
 * Full-screen bottom sheet with two tabs, bookmarks and table of contents. onAttach fills
 * bookmarkStore from the app-wide component before any view work. Three lazies built by
 * BookmarksPagerLambda supply the path and page from the arguments and the pager adapter. The
 * adapter reads the other two lazies, so arguments must be set before the view is created.
 * onViewCreated then wires the tabs, the home button and a "scroll_to_page" result listener, and
 * removes the background dim once resumed.
 */
package app.dialogs

import app.actions.OneShotStateObserver
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import bookmark.BookmarkStore
import app.pdf.actions.ClickHandler
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.commons.ui.dialogs.disableDimBehind
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogBookmarksBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.pager.FragmentClassAdapter
import tabs.TabConfigurator
import app.task.Callback
import app.util2.AppCacheUtils.logEvent
import android.content.Context
import managers.singletonOf

/**
 * Bookmarks and table of contents dialog.
 */
@AndroidEntryPoint
class BookmarksDialog : CommonDialogBottomSheet<DialogBookmarksBinding>(DialogBookmarksBinding::class.java) {
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bookmarkStore: BookmarkStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the fields come from the app-wide component.
        val c = singletonOf(requireActivity().application)
        bookmarkStore = c.bookmarkSerializerProvider.get()
    }

    /**
     * Public because BookmarksPagerLambda reads them while building the adapter; each is computed
     * once, on first access.
     */
    val argsLazy = lazy(BookmarksPagerLambda(this, 0))
    val pageLazy = lazy(BookmarksPagerLambda(this, 1))
    private val adapterLazy = lazy(BookmarksPagerLambda(this, 2))

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Strictly greater, so API 26 itself keeps the default status bar color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            dialog?.window?.statusBarColor =
                context!!.getColor(R.color.bg_main_top)
        }
        logEvent("show_bookmarks")
        // The cast holds because pagerKind 2 builds a FragmentClassAdapter.
        binding.viewPager.adapter = adapterLazy.value as FragmentClassAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(26)).attach()
        binding.home.setOnClickListener(ClickHandler(5, this))
        // Registered on childFragmentManager, so only results set by child fragments such as the
        // pager pages reach Callback, and only while this lifecycle is active.
        childFragmentManager.setFragmentResultListener(
            "scroll_to_page",
            this,
            Callback(14, this),
        )
        val state = Lifecycle.State.RESUMED
        // Already resumed: drop the dim now; otherwise an observer on this lifecycle waits for
        // RESUMED.
        if (lifecycle.currentState == state) {
            disableDimBehind()
        } else {
            lifecycle.addObserver(OneShotStateObserver(state, lifecycle, this, 3))
        }
    }

}
