/*
 * Handles the buttons of the delete confirmation. Kind 0 only dismisses. Any other kind packs the
 * dialog's path with pathBundle, sends it to the parent fragment manager as the action_delete_one
 * result, and then dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import app.pdf.open.FileUtilsKt;

public final class DeleteDialogClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final ConfirmDialog dialog;
  
  public DeleteDialogClickListener(ConfirmDialog dialog, int kind)
  {
    this.kind = kind;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View var1)
  {
    switch (kind)
    {
    case 0:
      {
        DialogLauncher launcher = ConfirmDialog.LAUNCHER;
        dialog.dismiss();
        return;
      }
    default:
      {
        Bundle bundle = FileUtilsKt.pathBundle(dialog.getPath());
        dialog.getParentFragmentManager().setFragmentResult("action_delete_one", bundle);
        dialog.dismiss();
        return;
      }
    }
  }
}
