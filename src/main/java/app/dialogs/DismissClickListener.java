/*
 * Dialog button listener that closes the DetailDialog it was built with when any of its buttons is
 * pressed, whichever button index arrives.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DetailDialog dialog;

    public DismissClickListener(DetailDialog detailDialog) {
        this.dialog = detailDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogLauncher dialogLauncher = DetailDialog.Companion;
        this.dialog.dismiss();
    }
}
