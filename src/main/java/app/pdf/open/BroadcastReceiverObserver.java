/*
 * Ties a local broadcast receiver to a lifecycle. onCreate registers the registration's key with
 * its filter on the process-wide LocalBroadcastManager, and onDestroy unregisters it and detaches
 * this observer. The key and filter must be a LocalReceiver and an IntentFilter, or the casts
 * throw ClassCastException.
 */
package app.pdf.open;

import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.appset.EventBusObserver;
import app.receiver.LocalReceiver;
import app.util2.AppContext;

/** Observes lifecycle events to register and unregister a receiver */
public final class BroadcastReceiverObserver implements DefaultLifecycleObserver {
  public final EventBusObserver receiverRegistration;
  public final Lifecycle lifecycle;

  public BroadcastReceiverObserver(EventBusObserver receiverRegistration, Lifecycle lifecycle) {
    this.receiverRegistration = receiverRegistration;
    this.lifecycle = lifecycle;
  }

  @Override
  public final void onCreate(LifecycleOwner owner) { // Register receiver
    // getInstance returns the same manager for the application context, so register and unregister
    // reach one instance.
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(AppContext.getContext());
    LocalReceiver param = (LocalReceiver) receiverRegistration.key;
    IntentFilter filter = (IntentFilter) receiverRegistration.filter;
    manager.registerReceiver(param, filter);
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) { // Unregister receiver
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(AppContext.getContext());
    LocalReceiver param = (LocalReceiver) receiverRegistration.key;
    manager.unregisterReceiver(param);
    // Removing itself lets the lifecycle drop its reference to this observer, and with it the
    // receiver, once destroyed.
    lifecycle.removeObserver(this);
  }
}
