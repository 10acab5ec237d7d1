/*
 * Zero-argument supplier tied to a ChangePasswordDialog. Kind 0 produces the dialog's set-password
 * view binding, and any other kind yields its "path" argument as a String.
 */
package app.dialogs;

import android.os.BaseBundle;

import com.easy.apps.pdfreader.databinding.DialogSetPasswordBinding;

import kotlin.jvm.functions.Function0;

public final class DialogArgumentProvider implements Function0 {
    public final int kind;
    public final ChangePasswordDialog fragment;

    public DialogArgumentProvider(ChangePasswordDialog changePasswordDialog, int i) {
        this.kind = i;
        this.fragment = changePasswordDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflates with the fragment's own layout inflater, so it must run once the
                // fragment can supply one.
                return DialogSetPasswordBinding.inflate(this.fragment.getLayoutInflater());
            default:
                BaseBundle arguments = this.fragment.getArguments();
                // With no arguments bundle or no "path" key, the result is the empty string, never
                // null.
                String string = arguments != null ? arguments.getString("path") : null;
                return string == null ? "" : string;
        }
    }
}
