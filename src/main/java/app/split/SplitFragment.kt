/*
 * A fragment that lists pages in a recycler, with Hilt-style injection. On attach it wraps its
 * context in InflaterContextWrapper and builds its component lazily with double-checked locking.
 * It scopes two view models to the host activity through ActivityStoreProvider. Once its view
 * exists, it observes PageSelectionViewModel with a SplitObserver, which installs pagesAdapter and
 * subscribes to progress.
 */
package app.split

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import app.counter.PdfViewModel
import actions.SwitchFactory
import app.pageselect.PageSelectionViewModel
import app.util2.FragmentContextKt
import app.util2.HiltViewModelFactories
import app.util2.PreconditionUtils
import app.split.ui.PagesAdapter
import com.easy.apps.pdfreader.databinding.SplitFragmentBinding
import app.inflater.InflaterContextWrapper
import components.GeneratedComponent
import managers.FragmentComponentManager

class SplitFragment :
    Fragment(),
    GeneratedComponent {
    /**
     * Created on first attach and returned by getContext; it is null until then.
     */
    private var fragmentBase: InflaterContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    private var fragmentBaseIsInjectionFixEnabled = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock: Any = Any()
    /**
     * Makes the component lookup run only once, since either onAttach overload may run.
     */
    private var initialized = false

    lateinit var pagesAdapter: PagesAdapter

    /**
     * Only the first call creates the wrapper. It needs a non-null base context, so it must run
     * after attach.
     */
    protected fun DataBindingContext() {
        if (fragmentBase == null) {
            fragmentBase = InflaterContextWrapper(super.getContext()!!, this)
            fragmentBaseIsInjectionFixEnabled = FragmentContextKt.isFragmentContextFixEnabled(
                super.getContext()
            )
        }
    }

    public override fun getContext(): Context? {
        if (super.getContext() == null && !fragmentBaseIsInjectionFixEnabled) {
            return null
        }
        DataBindingContext()
        return fragmentBase
    }

    public override fun generatedComponent(): Any {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized(componentLock) { if (componentManager == null) {
                componentManager = FragmentComponentManager(this)
            } }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DataBindingContext()
        if (!initialized) {
            initialized = true
            (generatedComponent() as SplitFragmentInjector).let { _ -> }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = fragmentBase
        // Fails if the fragment is attached to a different activity than the one its existing
        // wrapper was built for.
        PreconditionUtils.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        DataBindingContext()
        if (!initialized) {
            initialized = true
            (generatedComponent() as SplitFragmentInjector).let { _ -> }
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater gives views inflated by this fragment the wrapped context.
        return layoutInflater.cloneInContext(
            InflaterContextWrapper(layoutInflater, this)
        )
    }

    @Suppress("UNCHECKED_CAST")
    val binding: SplitFragmentBinding by lazy(SwitchFactory(4, this) as () -> SplitFragmentBinding)
    @Suppress("UNCHECKED_CAST")
    val splitViewModel: ViewModelLazy<PdfViewModel> = ViewModelLazy<PdfViewModel>(PdfViewModel::class,
        ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        ActivityStoreProvider(this, 2) as () -> ViewModelProvider.Factory,
        ActivityStoreProvider(this, 1) as () -> CreationExtras)
    @Suppress("UNCHECKED_CAST")
    val sharedViewModel: ViewModelLazy<PageSelectionViewModel> = ViewModelLazy<PageSelectionViewModel>(PageSelectionViewModel::class,
        ActivityStoreProvider(this, 3) as () -> ViewModelStore,
        ActivityStoreProvider(this, 5) as () -> ViewModelProvider.Factory,
        ActivityStoreProvider(this, 4) as () -> CreationExtras)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The case-0 SplitObserver assigns the lateinit pagesAdapter, which stays unset until that
        // observer first runs.
        sharedViewModel.value.observeFlow(lifecycleScope, SplitObserver(0, this))
    }
}
