/*
 * One-shot lifecycle observer that opens either the change-password or the remove-password dialog
 * once the watched lifecycle reaches a chosen state. The constructor that was called fixes kind,
 * which picks the dialog. Both dialogs receive the same "path" and "password" arguments. The
 * observer unregisters after showing, or on ON_DESTROY if the state is never reached.
 */
package app.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class PasswordDialogObserver implements LifecycleEventObserver {
    /**
     * Set only by the constructors: 0 opens ChangePasswordDialog, and 1 opens RemovePasswordDialog
     * through the default branch.
     */
    public final int kind;
    public final Lifecycle lifecycle;
    public final String password;
    public final String path;
    public final FragmentActivity launcherActivity;
    public final Lifecycle.State targetState;

    /**
     * Order path, password, activity selects kind 1, the remove-password dialog. Only the order of
     * parameters tells the two constructors apart, so a reordered call opens the other dialog.
     */
    public PasswordDialogObserver(Lifecycle.State lifecycleState, Lifecycle lifecycle, String str, String str2, FragmentActivity fragmentActivity) {
        this.kind = 1;
        this.targetState = lifecycleState;
        this.lifecycle = lifecycle;
        this.path = str;
        this.password = str2;
        this.launcherActivity = fragmentActivity;
    }

    /**
     * Order activity, path, password selects kind 0, the change-password dialog.
     */
    public PasswordDialogObserver(Lifecycle.State lifecycleState, Lifecycle lifecycle, FragmentActivity fragmentActivity, String str, String str2) {
        this.kind = 0;
        this.targetState = lifecycleState;
        this.lifecycle = lifecycle;
        this.launcherActivity = fragmentActivity;
        this.path = str;
        this.password = str2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        String str = this.password;
        String str2 = this.path;
        Lifecycle.State state = event.getTargetState();
        Lifecycle lifecycle = this.lifecycle;
        switch (this.kind) {
            case 0:
                // Matches the state the event moves into, so the dialog shows on the transition
                // into targetState.
                if (state == this.targetState) {
                    ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog();
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair("path", str2);
                    pairArr[1] = new Pair("password", str);
                    changePasswordDialog.setArguments(BundleKt.bundleOf(pairArr));
                    // Shown under the tag "set_password". Removing the observer right after show
                    // keeps it to one dialog.
                    changePasswordDialog.show(this.launcherActivity.getSupportFragmentManager(), "set_password");
                    lifecycle.removeObserver(this);
                    return;
                }
                // A lifecycle destroyed before reaching targetState drops the observer without
                // showing anything.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    return;
                }
                return;
            default:
                if (state == this.targetState) {
                    RemovePasswordDialog removePasswordDialog = new RemovePasswordDialog();
                    Pair[] pairArr2 = new Pair[2];
                    pairArr2[0] = new Pair("path", str2);
                    pairArr2[1] = new Pair("password", str);
                    removePasswordDialog.setArguments(BundleKt.bundleOf(pairArr2));
                    // Shown under the tag "remove_pass", with the same one-shot removal as the
                    // other branch.
                    removePasswordDialog.show(this.launcherActivity.getSupportFragmentManager(), "remove_pass");
                    lifecycle.removeObserver(this);
                    return;
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    return;
                }
                return;
        }
    }
}
