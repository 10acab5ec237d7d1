/*
 * Handles the two buttons of the all-files permission dialog. Kind 0 logs the later event and only
 * dismisses. Any other kind logs the continue event, posts an empty fragment result under
 * request_all_files_access for whichever listener is registered on that key, and then dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import app.util2.AppCacheUtils;
import androidx.fragment.app.FragmentKt;

public final class AllFilesPermissionClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final FilesPermissionDialog dialog;
  
  public AllFilesPermissionClickListener(FilesPermissionDialog dialog, int kind)
  {
    this.kind = kind;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View var1)
  {
    // Only kind 0 takes the early return; every other value falls through to the continue path.
    switch (kind)
    {
    case 0: 
      AppCacheUtils.logEvent("click_perm_later");
      dialog.dismiss();
      return;
    }
    AppCacheUtils.logEvent("click_perm_continue");
    Bundle localBundle = BundleKt.bundleOf();
    FilesPermissionDialog localFilesPermissionDialog = dialog;
    FragmentKt.setFragmentResult(localFilesPermissionDialog, "request_all_files_access", localBundle);
    localFilesPermissionDialog.dismiss();
  }
}
