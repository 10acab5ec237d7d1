/*
 * Base for a list fragment that takes its dependencies from a generated component. It wraps the
 * host context in an InflaterContextWrapper, creates one FragmentComponentManager on first use,
 * and fills the fragment's fields from the component on the first attach. getContext,
 * onGetLayoutInflater and the view model factory all route through the wrapper or component. Each
 * onAttach runs the parent attach first, so super.getContext() is set before the wrapper is built
 * and before injection.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inflater.InflaterContextWrapper;
import managers.FragmentComponentManager;
import app.pdf.scan.FileScanner;
import app.prefs.AppStatePreferences;
import provider.FragmentComponentImpl;
import provider.SingletonComponentImpl;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import com.easy.apps.commons.ui.RecyclerAdapter;

import androidx.viewbinding.ViewBinding;

import components.GeneratedComponent;

public abstract class HiltViewBindingRecyclerFragment<VB extends ViewBinding, A extends RecyclerAdapter<?, ?>> extends FileListFragment<VB, A> implements GeneratedComponent {

    public HiltViewBindingRecyclerFragment() {
    }

    /**
     * Built once by initializeContext and then returned by every getContext call.
     */
    public InflaterContextWrapper componentContext;

    /**
     * Volatile so the unlocked null test in generatedComponent sees a fully built manager written
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * Taken from FragmentContextKt when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after super.getContext() turns null.
     */
    public boolean hasComponentContext;

    {
        componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller to find the field null under the lock
        // creates the manager, so all callers share one.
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
        // Returns null only when the host context is gone and the flag is false; with the flag
        // true the existing wrapper is returned instead.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the parent's default factory to HiltViewModelFactories, which
        // builds the factory used for view model lookup.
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
        // Fails with this message when a wrapper already exists whose activity, as found by
        // FragmentComponentManager, is not the activity now attaching.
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
        // The inflater is cloned around a new wrapper built from it and this fragment, so layouts
        // inflated here see that wrapper as their context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    public final void initializeContext() {
        // Later calls do nothing, so repeated attaches and getContext calls reuse the first
        // wrapper.
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    public boolean injected = false;

    // Injects the fragment's dependencies once, from the generated component.
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component must implement FolderListFragmentInjector and be a
            // FragmentComponentImpl, and this instance must be a FolderListFragment, or the casts
            // throw ClassCastException.
            FolderListFragmentInjector injector = (FolderListFragmentInjector) generatedComponent();
            FileListFragment fragment = (FolderListFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            // fileSource comes from the singleton component's provider, selectablePlugin from the
            // fragment-level component.
            fragment.fileSource = (FileScanner) singletonComponent.fileScannerProvider.get();
            fragment.selectablePlugin = component.selectablePlugin();
            AppStatePreferences appState = (AppStatePreferences) singletonComponent.appStatePreferencesProvider.get();
        }
    }

}
