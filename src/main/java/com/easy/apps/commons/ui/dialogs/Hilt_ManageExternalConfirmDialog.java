/*
 * Adds Hilt dependency injection to the ManageExternalConfirmDialog fragment. On attach, it builds
 * a context wrapper around the host context and then injects the dialog once, through a fragment
 * component manager that is created lazily. The same wrapper backs getContext, the layout inflater
 * wraps this fragment too, and the default ViewModel factory is routed through
 * HiltViewModelFactories. Both onAttach overloads set up the wrapper before injecting.
 */
package com.easy.apps.commons.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import managers.FragmentComponentManager;

import components.GeneratedComponentManager;

import app.inflater.InflaterContextWrapper;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

public abstract class Hilt_ManageExternalConfirmDialog extends CommonDialogFragment implements GeneratedComponentManager {

    @Override
    public Context getContext() {
        // While detached, the platform context is null, so null is returned unless the flag is
        // set. The flag is only set right after the wrapper is built, so when it is true, the
        // cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Builds the wrapper at most once per instance. Later calls keep the first wrapper even if
     * super.getContext() changes.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext()
                    , this
            );
            // Read from the host context when the wrapper is created. getContext consults it
            // whenever the fragment has no host context.
            disableGetContextFix = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked null check in getFragmentComponentManager sees a fully
     * published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that the two onAttach overloads, or repeated attaches, inject fields only
     * once.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    /**
     * Called under the lock in getFragmentComponentManager, only while no manager exists.
     * Overriding it changes the manager that every later component lookup uses.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must unwrap to this same activity. Reattaching a
        // kept instance to a different activity fails this check with the message below.
        PreconditionUtils.checkState(
                wrappedContext == null
                        || FragmentComponentManager.unwrapActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // The flag is set before the cast and the call, so a failed injection is not retried on a
        // later attach.
        if (!injected) {
            injected = true;
            ((ManageExternalConfirmDialog_GeneratedInjector) generatedComponent())
                    .injectManageExternalConfirmDialog(
                            (ManageExternalConfirmDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated for this dialog get a context wrapper that
        // holds this fragment, rather than the bare host context.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    // get hilt compatible default view model provider factory
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        // Double-checked locking takes the lock only while no manager exists, so concurrent first
        // calls still create a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
