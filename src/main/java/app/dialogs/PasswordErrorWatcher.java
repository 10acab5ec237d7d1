/*
 * Text watcher for the set-password form that clears one field's error as soon as its text
 * changes. kind picks the field: 0 is currentPassInput, 1 is passwordInput, and any other value is
 * confirmInput. Only afterTextChanged acts. The other two callbacks do nothing for every kind.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.easy.apps.pdfreader.databinding.DialogSetPasswordBinding;

public final class PasswordErrorWatcher implements TextWatcher {
    public final int kind;
    public final DialogSetPasswordBinding binding;

    public PasswordErrorWatcher(DialogSetPasswordBinding dialogSetPasswordBinding, int i) {
        this.kind = i;
        this.binding = dialogSetPasswordBinding;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Passing null removes the error message, so a stale error disappears on the first
                // edit after validation.
                this.binding.currentPassInput.setError(null);
                return;
            case 1:
                this.binding.passwordInput.setError(null);
                return;
            default:
                this.binding.confirmInput.setError(null);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every case falls through to the end of the switch, so no kind does anything before the
        // change.
        switch (this.kind) {
            case 0:
            case 1:
            default:
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
        }
    }
}
