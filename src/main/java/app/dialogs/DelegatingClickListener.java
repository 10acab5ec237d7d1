/*
 * Click listener that passes each click to a stored callback. Kinds 0, 1 and any other value all
 * take identical branches that invoke the handler with the clicked view.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 handler;

    /**
     * Parameter order is handler first, then kind. kind only selects a switch branch.
     */
    public DelegatingClickListener(Function1 clickHandler, int i) {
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
            default:
                this.handler.invoke(view);
                return;
        }
    }
}
