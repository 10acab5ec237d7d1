/*
 * Base for searchable PDF list fragments that take their dependencies from a generated component.
 * The host context is wrapped once in an InflaterContextWrapper, a single FragmentComponentManager
 * is created lazily, and the first attach fills fileSource, selectablePlugin and fileRepository
 * from the component. getContext, the layout inflater and the view model factory all go through
 * the wrapper or component. onAttach calls the parent attach before building the wrapper, so
 * super.getContext() is available by then.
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

public abstract class HiltViewModelDialogFragment<VM extends SearchableViewModel> extends PdfListFragment<VM> implements GeneratedComponent {

    public HiltViewModelDialogFragment() {
    }

    /**
     * Created on first need and then handed out by getContext for the fragment's whole life.
     */
    public InflaterContextWrapper componentContext;

    /**
     * Volatile so the double-checked read in generatedComponent never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * Set with the wrapper; when true, getContext still answers with the wrapper after the host
     * context is cleared.
     */
    public boolean hasComponentContext;

    {
        componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from each creating a manager.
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
        // Example: detached with the flag false gives null; detached with the flag true gives the
        // wrapper built earlier.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the view model factory from this fragment plus the parent's default factory
        // through HiltViewModelFactories.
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
        // Rejects a second attach to a different activity once a wrapper exists, since the wrapper
        // would still point at the old one.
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
        // Clones the parent inflater around a new wrapper, so inflated views get a context tied to
        // this fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeContext() {
        // Only the first call finds the field null, so the wrapper and flag are set exactly once.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    /**
     * Set before the work starts, so a second attach skips injection even if the first one threw
     * part-way.
     */
    public boolean injected = false;

    // Injects the fragment's dependencies once, from the generated component.
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component must implement FavoritesFragmentInjector and be a
            // FragmentComponentImpl, or the casts throw ClassCastException.
            FavoritesFragmentInjector injector = (FavoritesFragmentInjector) generatedComponent();
            // FavoritesFragment and RecentFragment extend this class.
            PdfListFragment<VM> fragment = this;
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
