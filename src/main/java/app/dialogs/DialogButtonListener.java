/*
 * Button listener for DeleteSelectedDialog. Kind 0 acts as cancel and only dismisses. Any other
 * kind confirms: it posts an empty fragment result under "action_delete_selected" and then
 * dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final DeleteSelectedDialog dialog;

    public DialogButtonListener(DeleteSelectedDialog deleteSelectedDialog, int i) {
        this.kind = i;
        this.dialog = deleteSelectedDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // The bundle is empty. Listeners react to the result key alone.
                Bundle bundle = BundleKt.bundleOf();
                DialogFragment deleteSelectedDialog = this.dialog;
                // The result is posted before dismiss, so it is recorded while the dialog is still
                // attached to its fragment manager.
                FragmentKt.setFragmentResult(deleteSelectedDialog, "action_delete_selected", bundle);
                deleteSelectedDialog.dismiss();
                return;
        }
    }
}
