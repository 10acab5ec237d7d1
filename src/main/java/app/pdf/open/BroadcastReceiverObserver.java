package app.pdf.open;

import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager.ReceiverRecord;

import app.appset.EventBusObserver;
import app.receiver.LocalReceiver;
import app.util2.AppContext;

import java.util.ArrayList;

/** Observes lifecycle events to register and unregister a receiver */
public final class BroadcastReceiverObserver implements DefaultLifecycleObserver {
  public final EventBusObserver receiverRegistration;
  public final Lifecycle lifecycle;

  public BroadcastReceiverObserver(EventBusObserver receiverRegistration, Lifecycle lifecycle) {
    this.receiverRegistration = receiverRegistration;
    this.lifecycle = lifecycle;
  }

  @Override
  public final void b(LifecycleOwner owner) { // Register receiver
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(AppContext.getContext());
    LocalReceiver param = (LocalReceiver) receiverRegistration.key;
    IntentFilter filter = (IntentFilter) receiverRegistration.filter;
    // Both indexes are changed under the mReceivers lock, so a concurrent send never sees one
    // updated without the other.
    synchronized (manager.mReceivers) {
      // The same record object goes into both indexes, so marking it dead later affects every
      // action list that holds it.
      ReceiverRecord entry = new ReceiverRecord(filter, param);
      ArrayList<ReceiverRecord> entries = manager.mReceivers.get(param);
      if (entries == null) {
        entries = new ArrayList<ReceiverRecord>(1);
        manager.mReceivers.put(param, entries);
      }
      // Duplicate registrations are not merged; each call adds another record.
      entries.add(entry);

      // A filter with no actions is stored under the receiver only and matches no action.
      for (int i = 0; i < filter.countActions(); i++) {
        String action = filter.getAction(i);
        ArrayList<ReceiverRecord> entries2 = manager.mActions.get(action);
        if (entries2 == null) {
          entries2 = new ArrayList<>(1);
          manager.mActions.put(action, entries2);
        }
        entries2.add(entry);
      }
    }
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) { // Unregister receiver
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(AppContext.getContext());
    LocalReceiver param = (LocalReceiver) receiverRegistration.key;
    synchronized (manager.mReceivers) {
      // Removing the receiver first means a second call finds null and changes nothing.
      ArrayList<ReceiverRecord> entries = manager.mReceivers.remove(param);
      if (entries != null) {
        for (int i = entries.size() - 1; i >= 0; i--) {
          ReceiverRecord entry = entries.get(i);
          // The dead flag lets deliveries that already hold this record skip it.
          entry.dead = true;
          for (int j = 0; j < entry.filter.countActions(); j++) {
            String action = entry.filter.getAction(j);
            ArrayList<ReceiverRecord> entries2 = manager.mActions.get(action);
            if (entries2 != null) {
              // Iterating backwards keeps remove(k) from shifting entries not yet visited.
              for (int k = entries2.size() - 1; k >= 0; k--) {
                ReceiverRecord entry2 = entries2.get(k);
                // Identity comparison: only records of this exact receiver instance are removed.
                if (entry2.receiver == param) {
                  entry2.dead = true;
                  entries2.remove(k);
                }
              }
              // Empty action lists are dropped so the action map keeps no keys without receivers.
              if (entries2.size() <= 0) {
                manager.mActions.remove(action);
              }
            }
          }
        }
      }
    }
    // Detaching after unregistering lets the lifecycle release this observer and the receiver it
    // holds.
    lifecycle.removeObserver(this);
  }
}
