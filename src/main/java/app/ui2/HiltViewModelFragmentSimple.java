/*
 * Base for a searchable PDF list fragment that pulls its dependencies from a generated component.
 * The host context is wrapped once in an InflaterContextWrapper, one FragmentComponentManager is
 * created on first use, and the first attach fills fileSource, selectablePlugin and
 * fileRepository. getContext, the layout inflater and the view model factory go through the
 * wrapper or the component. onAttach calls the parent attach before initializeContext, so
 * super.getContext() exists when the wrapper is built.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bookmarks.PdfListFragment;
import app.inflater.InflaterContextWrapper;
import managers.FragmentComponentManager;
import app.pdf.scan.FileScanner;
import app.pdf.scan.PdfRepository;
import app.pdflist2.SearchableViewModel;
import app.prefs.AppStatePreferences;
import provider.FragmentComponentImpl;
import provider.SingletonComponentImpl;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import components.GeneratedComponent;

public abstract class HiltViewModelFragmentSimple<VM extends SearchableViewModel> extends PdfListFragment<VM> implements GeneratedComponent {

    public HiltViewModelFragmentSimple() {
    }

    /**
     * Created lazily once and then handed out by every getContext call.
     */
    public InflaterContextWrapper componentContext;

    /**
     * Volatile so the first, unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * When true, getContext still returns the wrapper after the host context has been cleared.
     */
    public boolean hasComponentContext;

    {
        componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // The repeated null test under the lock keeps two racing threads from both creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: host context null and flag false returns null; host context null and flag true
        // returns the earlier wrapper.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // HiltViewModelFactories combines this fragment with the parent's default factory to build
        // the factory used for view model lookup.
        return HiltViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity once a wrapper exists, using
        // FragmentComponentManager to find the wrapper's activity.
        PreconditionUtils.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater around a new wrapper built from it and this fragment, so
        // inflated views see that wrapper.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeContext() {
        // Only the first call builds the wrapper and reads the flag; later calls do nothing.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    /**
     * Set before the work, so later attaches skip injection even if an earlier one failed
     * part-way.
     */
    public boolean injected = false;

    // Injects the fragment's dependencies once, from the generated component.
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component must implement HomeAllFragmentInjector and be a FragmentComponentImpl,
            // and this instance a HomeAllFragment, or the casts throw ClassCastException.
            HomeAllFragmentInjector injector = (HomeAllFragmentInjector) generatedComponent();
            HomeAllFragment fragment = (HomeAllFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            // Singleton providers supply fileSource and fileRepository; selectablePlugin comes
            // from the fragment-level component.
            fragment.fileSource = (FileScanner) singletonComponent.fileScannerProvider.get();
            fragment.selectablePlugin = component.selectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) singletonComponent.pdfRepositoryProvider.get();
            fragment.fileRepository = (AppStatePreferences) singletonComponent.appStatePreferencesProvider.get();
        }
    }

}
