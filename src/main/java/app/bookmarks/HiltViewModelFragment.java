/*
 * Base for a PdfListFragment with a Hilt view model that also serves as its own
 * GeneratedComponentManager. generatedComponent builds a FragmentComponentManager on first use
 * under a lock and returns its component. inject reads that component once to fill the
 * FolderFragment fields, and initContext wraps the host context for getContext and for layout
 * inflation. Each attach runs initContext before inject. getDefaultViewModelProviderFactory sends
 * view model creation through HiltViewModelFactories, passing the inherited factory as its second
 * argument.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inflater.InflaterContextWrapper;
import app.pdf.scan.FileScanner;
import app.pdf.scan.PdfRepository;
import app.pdflist2.SearchableViewModel;
import app.prefs.AppStatePreferences;
import app.provider.ActivityComponentImpl;
import app.provider.ActivityModuleComponent;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltViewModelFragment<VM extends SearchableViewModel> extends PdfListFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a manager published by one thread is seen fully built by another thread at
     * generatedComponent's unlocked first check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InflaterContextWrapper componentContext;
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once a manager exists, and the inner test
        // stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when the base context is null and contextInjected is false. Otherwise the
        // cached wrapper is created if needed and returned.
        if (super.getContext() != null || contextInjected) {
            initContext();
            return componentContext;
        }
        return null;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new InflaterContextWrapper(context, this);
            // Taken from the base context once, when the wrapper is built, and not refreshed on
            // later calls.
            contextInjected = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the Hilt component once
    public final void inject() {
        if (!injected) {
            // Flagged before the providers are read, so repeated attaches inject at most once, and
            // a provider that throws leaves the fields unset for good.
            injected = true;
            FolderComponentEntryPoint entryPoint = (FolderComponentEntryPoint) this.generatedComponent();
            // The instance must be a FolderFragment and the component an ActivityComponentImpl, or
            // these casts throw ClassCastException.
            FolderFragment fragment = (FolderFragment) this;
            ActivityComponentImpl impl = (ActivityComponentImpl) entryPoint;
            ActivityModuleComponent module = impl.moduleComponent;
            fragment.fileSource = (FileScanner) module.fileScannerProvider.get();
            fragment.selectablePlugin = impl.createSelectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) module.pdfRepositoryProvider.get();
            AppStatePreferences appStatePreferences = (AppStatePreferences) module.appStatePreferencesProvider.get();
            fragment.fileRepository = appStatePreferences;
            // pdfRepositoryProvider is read a second time here, and this result, not the local
            // read earlier, is what lands in pdfCache.
            PdfRepository pdfRepository2 = (PdfRepository) module.pdfRepositoryProvider.get();
            fragment.pdfCache = pdfRepository2;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made around the inflater on each call.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext;
        // A first attach has a null wrapper and passes. Later attaches must resolve to the same
        // activity, or the check fails with this message.
        PreconditionUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
