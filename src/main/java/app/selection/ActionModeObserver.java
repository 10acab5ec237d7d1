/*
 * Starts or ends the selection action mode whenever the observed value changes. True starts a
 * support action mode on the activity with the presenter's controller and stores the returned mode
 * on the presenter. False finishes the stored mode when one exists and leaves it alone otherwise.
 */
package app.selection;

import androidx.lifecycle.Observer;

import app.actions.PdfBaseActivity;

import androidx.appcompat.view.ActionMode;

public final class ActionModeObserver implements Observer {
    public final PdfBaseActivity actionModeStarter;
    public final SelectionPresenter host;

    public ActionModeObserver(
            SelectionPresenter host,
            PdfBaseActivity actionModeStarter
    ) {
        this.host = host;
        this.actionModeStarter = actionModeStarter;
    }

    @Override
    public final void onChanged(Object shouldStartActionMode) {
        // The unboxing cast throws if the emitted value is null or not a Boolean.
        boolean showActionMode = (boolean) shouldStartActionMode;
        if (showActionMode) {
            host.setActionMode(actionModeStarter.startSupportActionMode(host.getActionModeController()));
        } else {
            final ActionMode returnedValue = host.getActionMode();
            if (returnedValue != null) {
                returnedValue.finish();
            }
        }
    }
}
