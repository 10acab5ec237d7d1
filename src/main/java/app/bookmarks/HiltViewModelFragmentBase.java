/*
 * Base for a RecentPdfFragment-type PdfListFragment with a Hilt view model that acts as its own
 * component manager. generatedComponent creates one FragmentComponentManager under componentLock.
 * inject takes the file scanner, selectable plugin and app state preferences from that component
 * once, and initContext supplies the wrapped context used by getContext and the cloned inflater.
 * Unlike the final-method variants, getContext, both onAttach overloads, onGetLayoutInflater and
 * inject can be overridden here.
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

public abstract class HiltViewModelFragmentBase<VM extends SearchableViewModel> extends PdfListFragment<VM> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InflaterContextWrapper componentContext;
    /**
     * Assigned together with componentContext in initContext and read by getContext to decide
     * whether to keep returning the wrapper.
     */
    public boolean contextInjected;


    @Override
    public Context getContext() {
        // Returns null only when both the base context is missing and contextInjected is false. An
        // override that bypasses this method also bypasses the lazy wrapper creation.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContext();
            return componentContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initContext has to run before inject so the wrapper exists by the time the fields are
        // filled. A subclass override of onAttach that skips either step leaves that part undone.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(new InflaterContextWrapper(result, this));
    }

    public final void initContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new InflaterContextWrapper(superContext, this);
            contextInjected = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check first for speed, then a second check under componentLock so only one
        // manager is ever stored even when threads race.
        if (componentManager == null) {
            synchronized(this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    // Injects the fragment's dependencies from the Hilt component once
    public void inject() {
        if (!injected) {
            // Set before the providers are used, so a second call returns at once, including after
            // a provider has thrown.
            injected = true;
            RecentPdfComponentEntryPoint recentPdfComponentEntryPoint = (RecentPdfComponentEntryPoint) generatedComponent();
            // Requires the instance to be a RecentPdfFragment and the component an
            // ActivityComponentImpl. Otherwise these casts throw ClassCastException.
            RecentPdfFragment recentPdfFragment = (RecentPdfFragment) this;
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) recentPdfComponentEntryPoint;
            ActivityModuleComponent activityModuleComponent = activityComponentImpl.moduleComponent;
            recentPdfFragment.fileSource = (FileScanner) activityModuleComponent.fileScannerProvider.get();
            recentPdfFragment.selectablePlugin = activityComponentImpl.createSelectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) activityModuleComponent.pdfRepositoryProvider.get();
            recentPdfFragment.fileRepository = (AppStatePreferences) activityModuleComponent.appStatePreferencesProvider.get();
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext;
        // Passes on the first attach because the wrapper is null. On later attaches the wrapper's
        // activity must equal this one.
        PreconditionUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
