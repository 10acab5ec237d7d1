/*
 * Coroutine body that renders the current page of the PDF shown in a PdfMenuDialog to a Bitmap. It
 * gets a local File for the dialog's URI and password, opens it read-only with the platform
 * PdfRenderer and renders one page. Any Exception along the way yields null instead of a bitmap.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import app.pdf.PdfFiles;
import app.util2.CoroutineResults;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfPageRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfMenuDialog dialog;

    public PdfPageRenderer(PdfMenuDialog pdfMenuDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = pdfMenuDialog;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfPageRenderer(this.dialog, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfPageRenderer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(obj);
        PdfMenuDialog pdfMenuDialog = this.dialog;
        try {
            DialogLauncher dialogLauncher = PdfMenuDialog.Companion;
            // The URI, password and page are read from the dialog when the body runs.
            File fileOpenPdfFromUri = PdfFiles.INSTANCE.openPdfFromUri(pdfMenuDialog.getUri(), pdfMenuDialog.getPassword());
            int currentPage2 = pdfMenuDialog.getCurrentPage();
            ParcelFileDescriptor parcelFileDescriptorOpen = ParcelFileDescriptor.open(fileOpenPdfFromUri, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer pdfRenderer;
            try {
                // If the renderer cannot be built, the descriptor is closed here before the
                // exception is rethrown, because no renderer exists yet to take ownership of it.
                pdfRenderer = new PdfRenderer(parcelFileDescriptorOpen);
            } catch (Exception e) {
                parcelFileDescriptorOpen.close();
                throw e;
            }
            Bitmap bitmapRenderPage;
            try {
                // Renders the page at index currentPage with a scale of 1.5. The last argument is
                // passed as -1.
                bitmapRenderPage = PdfFiles.INSTANCE.renderPage(pdfRenderer, currentPage2, 1.5f, -1);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Once the renderer exists, closing it also releases the descriptor. The
                    // original failure is the one rethrown.
                    CoroutineResults.closeFinally(pdfRenderer, th);
                }
            }
            CoroutineResults.closeFinally(pdfRenderer, null);
            return bitmapRenderPage;
        } catch (Exception unused) {
            // Open, decrypt and render failures all end as null, so callers must handle the case
            // with no bitmap.
            return null;
        }
    }
}
