/*
 * Runnable that calls a stored Kotlin Function0 when run, so a no-argument callback can be posted
 * to a handler or view; both action branches call it the same way.
 */
package app.actions;

import com.easy.apps.pdfreader.activity.PdfActivity;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final int action;
    public final Function0 callback;

    public InvokeRunnable(int action, Function0 function0) {
        this.action = action;
        this.callback = function0;
    }

    public final void run() {
        Function0 function0 = this.callback;
        switch (action) {
            case 0:
                int defaultPage = PdfActivity.DEFAULT_PAGE;
                function0.invoke();
                return;
            default:
                function0.invoke();
        }
    }
}
