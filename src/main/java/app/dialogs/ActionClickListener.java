/*
 * Click listener that forwards each click to a stored Kotlin callback. The kind value picks a
 * switch branch, but every branch, including the default for any other value, invokes the handler
 * with the clicked view and nothing else.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 handler;

    /**
     * The handler is stored as given, and onClick passes it the View argument it receives.
     */
    public ActionClickListener(Function1 clickHandler, int i) {
        this.kind = i;
        this.handler = clickHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.handler.invoke(view);
                return;
            case 1:
                this.handler.invoke(view);
                return;
            case 2:
                this.handler.invoke(view);
                return;
            default:
                this.handler.invoke(view);
                return;
        }
    }
}
