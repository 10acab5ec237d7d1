/*
 * Dependency-injection base for the splitting screen, extending PdfBaseActivity with the split
 * layout binding. An injector added in the constructor runs when the context becomes available,
 * and getComponentManager returns a single manager shared by generatedComponent and onCreate.
 * onCreate stores the manager's saved-state holder and, when it is invalid, seeds it with the
 * default view-model creation extras. onDestroy sets those extras back to null.
 */
package com.easy.apps.tools.split.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.actions.ActivityInjector;
import app.actions.PdfBaseActivity;
import app.util2.DefaultViewModelFactories;

import com.easy.apps.pdfreader.databinding.SplitActivityBinding;

import components.GeneratedComponentManager;

import holder.SavedStateHandleHolder;

import managers.ActivityComponentManager;

/**
 * Injection base for SplittingActivity. Its component manager is created lazily, on first use.
 */
public abstract class Hilt_SplittingActivity<VB extends ViewBinding> extends PdfBaseActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * volatile, so threads that skip the lock still see a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder creationState = null;

    public Hilt_SplittingActivity() {
        super(SplitActivityBinding.class);
        addOnContextAvailableListener(new ActivityInjector((SplittingActivity) this, 21));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked test keeps the common path lock-free; the locked test stops a duplicate
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Only an application that is itself a component manager gets the holder; otherwise
        // creationState stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationState = getComponentManager().getSavedStateHandleHolder();
            if (creationState.isInvalid()) {
                creationState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (creationState != null) {
            creationState.extras = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get the activity factory from DefaultViewModelFactories, built around the
        // inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
