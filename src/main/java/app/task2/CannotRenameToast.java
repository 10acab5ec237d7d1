/*
 * Runnable that shows the cannot-rename-folder message as a toast on the given activity when run.
 * The mode field picks a branch of the switch, but both branches show that same message, so the
 * result does not depend on mode.
 */
package app.task2;

import app.actions.PdfBaseActivity;

import app.util2.ToastUtils;

import com.easy.apps.pdfreader.R;

public final class CannotRenameToast implements Runnable {
    public final PdfBaseActivity activity;
    public final int mode;

    public CannotRenameToast(PdfBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToastUtils.makeText(activity, R.string.cannot_rename_folder).show();
                return;
            default:
                ToastUtils.makeText(activity, R.string.cannot_rename_folder).show();
        }
    }
}
