/*
 * Callback that receives whether a page has text and sets the PDF view's copy tool to match, but
 * only while that page is still the one shown.
 */
package app.actions;

import com.easy.apps.pdfreader.activity.PdfActivity;
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding;
import com.easy.apps.pdfreader.databinding.LayoutEditToolsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CopyButtonStateUpdater implements Function1 {
    public final PdfActivity activity;
    public final int page;

    public CopyButtonStateUpdater(PdfActivity pdfactivityz, int page) {
        this.activity = pdfactivityz;
        this.page = page;
    }

    public final Object invoke(Object object) {
        int defaultPage = PdfActivity.DEFAULT_PAGE;
        PdfActivity activity = this.activity;
        boolean hasText = ((Boolean) object).booleanValue();
        // A result for a page the reader has already left is dropped, so it cannot enable or dim
        // the copy button of the page now in view.
        if (((ActivityPdfBinding) activity.getBinding()).pdfView.getCurrentPage() == page) {
            LayoutEditToolsBinding toolBox = ((ActivityPdfBinding) activity.getBinding()).toolBox;
            float alpha = hasText ? 1.0f : 0.5f;
            toolBox.copy.setAlpha(alpha);
            toolBox.copy.setEnabled(hasText);
        }
        return Unit.INSTANCE;
    }
}
