/*
 * Base for a FileListFragment screen with a RecyclerAdapter and a Hilt view model that manages its
 * own component. generatedComponent lazily creates a FragmentComponentManager under a lock. inject
 * fills the BookmarksFragment fields, including the bookmark serializer, from that component a
 * single time. The wrapped context built by initContext backs getContext. Both onAttach overloads
 * call initContext and then inject, while getDefaultViewModelProviderFactory hands this fragment
 * and the inherited factory to HiltViewModelFactories.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.inflater.InflaterContextWrapper;
import app.pdf.scan.FileScanner;
import app.provider.ActivityComponentImpl;
import app.provider.ActivityModuleComponent;
import app.ui2.FileListFragment;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import com.easy.apps.commons.ui.RecyclerAdapter;

import managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class RecyclerHiltFragment<VB extends ViewBinding, A extends RecyclerAdapter<?, ?>> extends FileListFragment<VB, A> implements GeneratedComponentManager<Object> {
    /**
     * Published through volatile so the unlocked null check in generatedComponent sees either null
     * or a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InflaterContextWrapper componentContext;
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock once a manager exists. The inner check, made while
        // holding componentLock, prevents a second manager when two threads arrive together.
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
        // A null result needs both a null base context and contextInjected false. Once built, the
        // wrapper is returned unchanged.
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
            // Depends on the base context at first creation only.
            contextInjected = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the Hilt component once
    public final void inject() {
        if (!injected) {
            // Set ahead of the provider reads, so later attaches skip injection and a throwing
            // provider is not called again.
            injected = true;
            BookmarksComponentEntryPoint entryPoint = (BookmarksComponentEntryPoint) this.generatedComponent();
            // The concrete instance must be a BookmarksFragment and the component an
            // ActivityComponentImpl, or a ClassCastException is thrown.
            BookmarksFragment fragment = (BookmarksFragment) this;
            ActivityComponentImpl impl = (ActivityComponentImpl) entryPoint;
            ActivityModuleComponent module = impl.moduleComponent;
            fragment.fileSource = (FileScanner) module.fileScannerProvider.get();
            fragment.selectablePlugin = impl.createSelectablePlugin();
            // Only this variant reads bookmarkSerializerProvider, storing the result in
            // prefBookmarkMap.
            fragment.prefBookmarkMap = module.bookmarkSerializerProvider.get();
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
        // Each call builds a new wrapper around the inflater.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext;
        // Accepts a first attach, where the wrapper is null, and otherwise requires the cached
        // wrapper's activity to match this one.
        PreconditionUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
