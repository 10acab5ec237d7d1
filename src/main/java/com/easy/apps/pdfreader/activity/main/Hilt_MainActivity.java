/*
 * Base of MainActivity that fixes its view binding to ActivityMainBinding and wires it to a lazily
 * created ActivityComponentHolder. component() and onCreate both obtain the holder through
 * componentManager(). onCreate passes the default view-model creation extras to the holder's
 * adapter, and onDestroy clears them.
 */
package com.easy.apps.pdfreader.activity.main;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.actions.ActivityInjector;
import app.actions.PdfBaseActivity;
import app.util2.HiltViewModelFactories;
import app.wrapper.MultiRoleAdapter;

import com.easy.apps.pdfreader.databinding.ActivityMainBinding;

import androidx.viewbinding.ViewBinding;

import managers.ActivityComponentHolder;

import components.ComponentOwner;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends PdfBaseActivity<VB> implements ComponentOwner {
    public MultiRoleAdapter extrasComponent;
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        super(ActivityMainBinding.class);
        // The cast makes construction fail with ClassCastException unless the concrete class is
        // MainActivity or a subclass of it.
        this.addOnContextAvailableListener(new ActivityInjector((MainActivity) this, 11));
    }

    @Override
    public final Object component() {
        return this.componentManager().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentHolder componentManager() {
        // Volatile field plus lock: the holder is created once even if two threads call this first
        // at the same time.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = this.getApplication();
        // Without a ComponentOwner application the adapter is never fetched and extrasComponent
        // stays null.
        if (application instanceof ComponentOwner) {
            MultiRoleAdapter holder = this.componentManager().getAdapter();
            this.extrasComponent = holder;
            if (holder.isNull()) {
                holder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiRoleAdapter holder = this.extrasComponent;
        if (holder != null) {
            // Drops the extras reference when the activity is destroyed; nothing happens if
            // onCreate skipped the setup.
            holder.delegate = null;
        }

    }
}
