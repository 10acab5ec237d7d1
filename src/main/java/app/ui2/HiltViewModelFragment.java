/*
 * Base for a searchable PDF list fragment whose dependencies come from a generated component. It
 * wraps the host context in an InflaterContextWrapper once, creates one FragmentComponentManager
 * lazily, and on the first attach fills fileSource, selectablePlugin and fileRepository.
 * getContext, the layout inflater and the view model factory are all routed through that wrapper
 * or component. Each onAttach runs the parent attach first so super.getContext() is set when the
 * wrapper is built.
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

public abstract class HiltViewModelFragment<VM extends SearchableViewModel> extends PdfListFragment<VM> implements GeneratedComponent {
    /**
     * Built once by initializeContext and returned by getContext afterwards.
     */
    public InflaterContextWrapper componentContext;
    /**
     * Volatile so the lock-free first check in generatedComponent reads a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * When true, getContext keeps returning the wrapper even after the host context becomes null.
     */
    public boolean hasComponentContext;
    /**
     * Makes injection a one-time step across repeated attaches.
     */
    public boolean injected = false;


    @Override
    public final Object generatedComponent() {
        // Only the first thread to find the field null under the lock creates the manager; every
        // later call reuses it.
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
        // Null is returned only when the host context is gone and the flag is false.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // HiltViewModelFactories builds the factory from this fragment and the parent's default
        // factory.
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

        // Fails with this message if a wrapper exists whose activity, found by
        // FragmentComponentManager, differs from the one attaching now.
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
        // The parent inflater is cloned around a new wrapper, so layouts inflated here see this
        // fragment's context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeContext() {
        // Later calls leave the existing wrapper and flag untouched.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies once, from the generated component.
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Requires a CreatedTabFragmentInjector component that is also a
            // FragmentComponentImpl, and this instance to be a CreatedTabFragment; otherwise
            // ClassCastException.
            CreatedTabFragmentInjector injector = (CreatedTabFragmentInjector) generatedComponent();
            CreatedTabFragment fragment = (CreatedTabFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            // fileSource and fileRepository come from singleton providers, selectablePlugin from
            // the fragment-level component.
            fragment.fileSource = (FileScanner) singletonComponent.fileScannerProvider.get();
            fragment.selectablePlugin = component.selectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) singletonComponent.pdfRepositoryProvider.get();
            fragment.fileRepository = (AppStatePreferences) singletonComponent.appStatePreferencesProvider.get();
        }
    }


}
