/*
 * Coroutine body that counts the pages of the document shown by a DetailDialog. It opens the
 * dialog's URI through the content resolver, decrypts it with the dialog's password and reads the
 * Count entry of the page tree root. The count is returned as a boxed Integer, with -1 standing
 * for any failure to open or read.
 */
package app.dialogs;

import android.net.Uri;

import app.pdf.PdfStorage;
import app.util2.AppContext;
import kotlin.io.CloseableKt;
import app.util2.CoroutineResults;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

public final class PageCountLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailDialog dialog;

    public PageCountLoader(DetailDialog detailDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = detailDialog;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageCountLoader(this.dialog, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PageCountLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        DialogLauncher dialogLauncher = DetailDialog.Companion;
        DetailDialog detailDialog = this.dialog;
        // The uri and password come from the dialog when the body runs, not when the task is
        // created.
        Uri uri2 = detailDialog.getUri();
        String str = detailDialog.getPassword();
        int i;
        try {
            InputStream inputStreamOpenInputStream = AppContext.getContext().getContentResolver().openInputStream(uri2);
            if (inputStreamOpenInputStream == null) {
                // A resolver that returns no stream for the URI gives -1, the same value as a
                // failed read.
                return new Integer(-1);
            }
            try {
                PDDocument pdfDocumentOpenEncrypted = PdfStorage.INSTANCE.openEncrypted(inputStreamOpenInputStream, str);
                try {
                    // Reads the page tree's Count entry and falls back to 0 when it is absent. A
                    // 12-page file gives 12, and a tree without Count gives 0.
                    i = pdfDocumentOpenEncrypted.getDocumentCatalog().getPages().getCOSObject().getInt(COSName.COUNT, null, 0);
                } finally {
                    // The document is closed before the stream it was read from.
                    pdfDocumentOpenEncrypted.close();
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Closes the stream while keeping the original failure as the one rethrown to
                    // the outer catch.
                    CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                }
            }
            CloseableKt.closeFinally(inputStreamOpenInputStream, null);
        } catch (Exception unused) {
            // Any Exception, such as a wrong password, an unreadable file or a missing URI,
            // becomes -1. Errors that are not Exceptions still propagate.
            return -1;
        }
        return new Integer(i);
    }
}
