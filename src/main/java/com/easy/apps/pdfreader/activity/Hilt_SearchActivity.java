/*
 * Base for the search screen that gives the activity its own component manager. The constructor
 * passes ActivitySearchBinding to PdfBaseActivity and registers an ActivityInjector listener.
 * getComponentManager lazily builds the manager used by generatedComponent and onCreate. onCreate
 * puts the default creation extras into the manager's saved-state holder when it is invalid, and
 * onDestroy clears them.
 */
package com.easy.apps.pdfreader.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.util2.DefaultViewModelFactories;

import app.actions.ActivityInjector;
import app.actions.PdfBaseActivity;

import com.easy.apps.pdfreader.databinding.ActivitySearchBinding;

import components.GeneratedComponentManager;

import holder.SavedStateHandleHolder;

import managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_SearchActivity<VB extends ViewBinding> extends PdfBaseActivity<VB> implements GeneratedComponentManager
  {
    /**
     * Volatile so that the manager built by getComponentManager is visible to threads that read it
     * without the lock.
     */
    public volatile ActivityComponentManager componentManager
            ;

    public final Object componentManagerLock =
            new Object();

    public boolean injected = false
            ;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent(
        );
    }

    public SavedStateHandleHolder creationState
             = null;

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check serves calls after the first. Inside the lock, the check is repeated
        // so that only one manager is ever assigned.
        if (componentManager == null) {
            synchronized (
                    componentManagerLock
            ) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only for an application implementing GeneratedComponentManager; otherwise
        // creationState remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationState = getComponentManager().getSavedStateHandleHolder();
            if (creationState.isInvalid()) {
                creationState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    public Hilt_SearchActivity() {
        super(ActivitySearchBinding.class);
        addOnContextAvailableListener(new ActivityInjector((SearchActivity) this, 6));
    }

    /**
     * Unlike the other activity bases, this onDestroy is not final, so an override must call super
     * to keep the extras being cleared.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (creationState != null) {
            creationState.extras = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getActivityFactory(
      this, super.getDefaultViewModelProviderFactory());
}
}
