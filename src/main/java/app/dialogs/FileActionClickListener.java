/*
 * Maps each file-menu button to an ActionLambda that runs through the dialog's runDebounced. Kinds
 * 0, 2 and 3 need a non-null path and pass ActionLambda kinds 2, 3 and 0. Kind 1 passes 4 and
 * every other kind passes 1, without checking path. The two constructors differ only in argument
 * order and set the same fields.
 */
package app.dialogs;

import android.view.View;

public final class FileActionClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final PdfMenuDialog fragment;
  public final String path;
  
  public FileActionClickListener(PdfMenuDialog fragment, String path, int kind)
  {
    this.kind = kind;
    this.fragment = fragment;
    this.path = path;
  }
  
  @Override
  public final void onClick(View var1)
  {
    String path = this.path;
    PdfMenuDialog fragment = this.fragment;
    switch (kind)
    {
    case 0:
      {
        DialogLauncher companion = PdfMenuDialog.Companion;
        if (path != null) {
          fragment.runDebounced(new ActionLambda(fragment, path, 2));
        }
        return;
      }
    case 1:
      {
        DialogLauncher companion = PdfMenuDialog.Companion;
        // Runs even when path is null; ActionLambda kind 4 receives the path as it is.
        fragment.runDebounced(new ActionLambda(fragment, path, 4));
        return;
      }
    case 2:
      {
        DialogLauncher companion = PdfMenuDialog.Companion;
        if (path != null) {
          // Putting path first here picks ActionLambda's other constructor.
          fragment.runDebounced(new ActionLambda(path, fragment, 3));
        }
        return;
      }
    case 3:
      {
        DialogLauncher companion = PdfMenuDialog.Companion;
        if (path != null) {
          fragment.runDebounced(new ActionLambda(path, fragment, 0));
        }
        return;
      }
    default:
      {
        DialogLauncher companion = PdfMenuDialog.Companion;
        fragment.runDebounced(new ActionLambda(fragment, path, 1));
        return;
      }
    }
  }
  
  public FileActionClickListener(String path, PdfMenuDialog fragment, int kind)
  {
    this.kind = kind;
    this.path = path;
    this.fragment = fragment;
  }
}
