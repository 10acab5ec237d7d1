/*
 * Password prompt for opening a protected PDF. The base PasswordDialog supplies the title, the
 * request key and the cancel behaviour through these overrides. tryOpenDocument checks the typed
 * password by opening and at once closing the document. The dialog also logs a show event when it
 * is built and dims its background on each resume.
 */
package app.dialogs;

import android.app.Dialog;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Window;

import androidx.core.os.BundleKt;
import app.pdf.PdfStorage;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import kotlin.io.CloseableKt;
import app.util2.AppCacheUtils;

import com.easy.apps.pdfreader.R;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Password prompt for a protected document that cannot be dismissed by back or an outside tap.
 * Its cancel button sends "password_cancel" to the parent fragment manager.
 */
public final class EnterPasswordDialog extends PasswordDialog {
    /**
     * String resource shown as the dialog title through getTitleRes.
     */
    public final int titleRes = R.string.protected_document;

    @Override // app.dialogs.PasswordDialog
    public final String getRequestKey() {
        BaseBundle arguments = getArguments();
        // A caller can choose the result key through the "action" argument. Without one, or
        // without arguments, the key is "enter_pass".
        String string = arguments != null ? arguments.getString("action") : null;
        return string == null ? "enter_pass" : string;
    }

    @Override // app.dialogs.PasswordDialog
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override // app.dialogs.PasswordDialog
    public final boolean isDialogCancelable() {
        return false;
    }

    @Override // app.dialogs.PasswordDialog
    public final void notifyCancel() {
        // The empty bundle carries no data, and listeners match on the "password_cancel" key
        // alone.
        Bundle bundle = BundleKt.bundleOf();
        getParentFragmentManager().setFragmentResult("password_cancel", bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The event is logged each time a dialog is built, including rebuilds after the fragment
        // is recreated.
        AppCacheUtils.logEvent("show_dialog_enter_pass");
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The window exists only once the dialog is created. If it is absent on resume, the dim
        // setting is skipped.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        // 0.7 means a 70% dark overlay behind the dialog, set again on each resume.
        window.setDimAmount(0.7f);
    }

    @Override // app.dialogs.PasswordDialog
    public final Object tryOpenDocument(Continuation<? super Unit> continuation) throws IOException {
        String string = String.valueOf(getBinding().passwordEditText.getText());
        Uri uri = Uri.parse(getPath());
        // getPath is parsed as a content URI string. If the resolver returns no stream, no
        // password check runs and Unit is returned.
        InputStream inputStreamOpenInputStream = requireContext().getContentResolver().openInputStream(uri);
        if (inputStreamOpenInputStream != null) {
            try {
                // An exception from opening, such as a wrong password, propagates to the caller.
                // The opened document is only used to prove the password works, so it is closed
                // straight away.
                PDDocument pdfDocumentOpenEncrypted = PdfStorage.INSTANCE.openEncrypted(inputStreamOpenInputStream, string);
                pdfDocumentOpenEncrypted.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // closeFinally closes the stream while keeping the original failure as the
                    // exception that propagates.
                    CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                }
            }
            CloseableKt.closeFinally(inputStreamOpenInputStream, null);
        }
        return Unit.INSTANCE;
    }
}
