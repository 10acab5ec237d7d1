/*
 * Maps each button of the PDF menu to a MenuItemAction that runs through runDebounced on the
 * dialog. The listener kind and the action kind differ: 0 runs action 5, 1 runs 2, 2 runs 7, 3
 * runs 4, 4 runs 0, 5 runs 3, 6 runs 8, 7 runs 6, and every other kind runs 1.
 */
package app.dialogs;

import android.view.View;

public final class MenuActionClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final PdfMenuDialog fragment;
  
  public MenuActionClickListener(PdfMenuDialog fragment, int kind)
  {
    this.kind = kind;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View var1)
  {
    PdfMenuDialog fragment = this.fragment;
    DialogLauncher localDialogLauncher;
    // Every case hands its action to runDebounced; none runs the action directly.
    switch (kind)
    {
    case 0: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 5));
      return;
    case 1: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 2));
      return;
    case 2: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 7));
      return;
    case 3: 
      localDialogLauncher = PdfMenuDialog.Companion;
      // Kinds 3 and 4 need a current page; when getCurrentPage() is -1 or lower, the click does
      // nothing.
      if (fragment.getCurrentPage() > -1) {
        fragment.runDebounced(new MenuItemAction(fragment, 4));
      }
      return;
    case 4: 
      localDialogLauncher = PdfMenuDialog.Companion;
      // Same page guard as kind 3: a current page of 0 passes the guard and -1 does not.
      if (fragment.getCurrentPage() > -1) {
        fragment.runDebounced(new MenuItemAction(fragment, 0));
      }
      return;
    case 5: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 3));
      return;
    case 6: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 8));
      return;
    case 7: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 6));
      return;
    // Any kind outside 0 to 7 ends here and runs action 1.
    default: 
      localDialogLauncher = PdfMenuDialog.Companion;
      fragment.runDebounced(new MenuItemAction(fragment, 1));
      return;
    }
  }
}
