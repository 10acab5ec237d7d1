/*
 * Handles the buttons of a ConfirmDialogFragment. Kind 0 posts an empty result under the dialog's
 * own result key to the parent fragment manager and then dismisses. Any other kind only dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

public final class DialogButtonListener2
  implements View.OnClickListener
{
  public final int kind;
  public final ConfirmDialogFragment dialog;
  
  public DialogButtonListener2(ConfirmDialogFragment dialog, int kind)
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
        String resultKey = dialog.getResultKey();
        Bundle result = BundleKt.bundleOf();
        // The bundle is empty, so receivers learn only that the key fired.
        dialog.getParentFragmentManager().setFragmentResult(resultKey, result);
        dialog.dismiss();
        return;
      }
    default:
      {
        DialogLauncher companion = ConfirmDialogFragment.Companion;
        dialog.dismiss();
        return;
      }
    }
  }
}
