/*
 * Shows a JumpToPageDialog on the host activity, tagged jump, once the observed lifecycle reaches
 * targetState, and passes pageNumber as the page count. It then removes itself. If ON_DESTROY
 * comes first, it removes itself without showing anything, so it never fires twice.
 */
package app.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class JumpDialogObserver
  implements LifecycleEventObserver
{
  public final Lifecycle.State targetState;
  public final Lifecycle source;
  public final FragmentActivity host;
  public final int pageNumber;

  public JumpDialogObserver(Lifecycle.State localLifecycleState, Lifecycle localLifecycle, FragmentActivity localActivity, int paramInt)
  {
    targetState = localLifecycleState;
    source = localLifecycle;
    host = localActivity;
    pageNumber = paramInt;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
  {
    // Uses the event's target state, so a targetState of STARTED matches ON_START.
    if (event.getTargetState() == targetState)
    {
      JumpToPageDialog localJumpToPageDialog = new JumpToPageDialog();
      Integer page = pageNumber;
      localJumpToPageDialog.setPageCount(page);
      localJumpToPageDialog.show(host.getSupportFragmentManager(), "jump");
      source.removeObserver(this);
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      source.removeObserver(this);
    }
  }
}
