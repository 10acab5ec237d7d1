/*
 * Supplies lazy values for PasswordDialog. Kind 0 returns the path argument, or an empty string
 * when the arguments or the path entry are missing. Any other kind inflates a new
 * DialogPasswordBinding from the dialog's layout inflater.
 */
package app.dialogs;

import android.os.BaseBundle;

import com.easy.apps.pdfreader.databinding.DialogPasswordBinding;

import kotlin.jvm.functions.Function0;

public final class PasswordDialogSupplier
  implements Function0
{
  public final int kind;
  public final PasswordDialog fragment;

  public PasswordDialogSupplier(PasswordDialog handler, int kind)
  {
    this.kind = kind;
    fragment = handler;
  }
  
  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    case 0:
      {
        BaseBundle arguments = fragment.getArguments();
        if (arguments != null)
        {
          String path = arguments.getString("path");
          if (path != null) {
            return path;
          }
        }
        return "";
      }
    default: 
      return DialogPasswordBinding.inflate(fragment.getLayoutInflater());
    }
  }
}
