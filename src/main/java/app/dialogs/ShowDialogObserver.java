/*
 * Shows one dialog on the host activity once the observed lifecycle reaches targetState. Kind 0
 * shows ConvertPdfDialog tagged pdf_create, 1 shows FilesPermissionDialog tagged all_files, 2
 * shows SortDialog tagged sort, and 3 shows SortFoldersDialog tagged sort_folder. Any other kind
 * shows ViewerSettingsSheet tagged view_setting. After showing, or on ON_DESTROY before that, the
 * observer removes itself, so each instance shows at most one dialog.
 */
package app.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ShowDialogObserver
  implements LifecycleEventObserver
{
  public final int kind;
  public final Lifecycle.State targetState;
  public final Lifecycle source;
  public final FragmentActivity host;
  
  public ShowDialogObserver(Lifecycle.State targetState, Lifecycle source, FragmentActivity host, int kind)
  {
    this.kind = kind;
    this.targetState = targetState;
    this.source = source;
    this.host = host;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
  {
    switch (kind)
    {
      default: 
        // Matches the state the event moves into. With targetState RESUMED, only ON_RESUME opens
        // the sheet, and earlier events such as ON_START are ignored.
        if (event.getTargetState() == targetState)
        {
          new ViewerSettingsSheet().show(host.getSupportFragmentManager(), "view_setting");
          source.removeObserver(this);
        }
        else if (event == Lifecycle.Event.ON_DESTROY)
        {
          // A lifecycle destroyed before reaching targetState drops the observer without showing
          // anything.
          source.removeObserver(this);
        }
        break;
      case 3: 
        if (event.getTargetState() == targetState)
        {
          new SortFoldersDialog().show(host.getSupportFragmentManager(), "sort_folder");
          source.removeObserver(this);
        }
        else if (event == Lifecycle.Event.ON_DESTROY)
        {
          source.removeObserver(this);
        }
        break;
      case 2: 
        if (event.getTargetState() == targetState)
        {
          new SortDialog().show(host.getSupportFragmentManager(), "sort");
          source.removeObserver(this);
        }
        else if (event == Lifecycle.Event.ON_DESTROY)
        {
          source.removeObserver(this);
        }
        break;
      case 1: 
        if (event.getTargetState() == targetState)
        {
          new FilesPermissionDialog().show(host.getSupportFragmentManager(), "all_files");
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
          new ConvertPdfDialog().show(host.getSupportFragmentManager(), "pdf_create");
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
