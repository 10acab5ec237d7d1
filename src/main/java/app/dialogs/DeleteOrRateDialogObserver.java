/*
 * Waits for a lifecycle to reach a given state and then shows one dialog on the host activity.
 * Kind 0 shows a ConfirmDialog for fileName, tagged delete. Any other kind shows a RateDialog with
 * fileName as its dismiss action, tagged rate. The observer removes itself after showing, or when
 * ON_DESTROY arrives first, so it fires at most once and is dropped by its lifecycle.
 */
package app.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class DeleteOrRateDialogObserver
  implements LifecycleEventObserver
{
  public final int kind;
  public final Lifecycle.State targetState;
  public final Lifecycle source;
  public final FragmentActivity host;
  public final String fileName;
  
  public DeleteOrRateDialogObserver(Lifecycle.State targetState, Lifecycle source, FragmentActivity host, String fileName, int kind)
  {
    this.kind = kind;
    this.targetState = targetState;
    this.source = source;
    this.host = host;
    this.fileName = fileName;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
  {
    switch (kind)
    {
    default: 
      // Compares the state the event leads to, so with targetState RESUMED the dialog appears on
      // ON_RESUME.
      if (event.getTargetState() == targetState)
      {
        RateDialog localRateDialog = new RateDialog();
        localRateDialog.setDismissAction(fileName);
        localRateDialog.show(host.getSupportFragmentManager(), "rate");
        source.removeObserver(this);
      }
      else if (event == Lifecycle.Event.ON_DESTROY)
      {
        source.removeObserver(this);
      }
      break;
    case 0: 
      if (event.getTargetState() == targetState)
      {
        ConfirmDialog localConfirmDialog = new ConfirmDialog();
        String localFileName = fileName;
        localConfirmDialog.setPath(localFileName);
        localConfirmDialog.show(host.getSupportFragmentManager(), "delete");
        source.removeObserver(this);
      }
      else if (event == Lifecycle.Event.ON_DESTROY)
      {
        source.removeObserver(this);
      }
      break;
    }
  }
}
