/*
 * Predicate over objects, usable as a Kotlin Function1, that answers whether the argument is a
 * FrameLayout; both shared instances give the same answer whatever their kind.
 */
package app.actions;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

public final class FrameLayoutFilter implements Function1 {
    public static final FrameLayoutFilter FRAME_LAYOUT_FILTER = new FrameLayoutFilter(0);
    public static final FrameLayoutFilter FRAME_LAYOUT_FILTER_ALT = new FrameLayoutFilter(1);
    public final int kind;

    public FrameLayoutFilter(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                // A null argument gives false, since instanceof is false for null.
                return object instanceof FrameLayout;
            default:
                return object instanceof FrameLayout;
        }
    }
}
