/*
 * Flow collector that drives a SwipeRefreshLayout from a stream of Boolean values, turning the
 * layout off while the emitted value is true and back on when it is false.
 */
package app.bookmarks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Collector for refresh enabled state
public final class RefreshEnabledCollector implements FlowCollector {

    public final int mode;

    public final SwipeRefreshLayout layout;

    public RefreshEnabledCollector(SwipeRefreshLayout swipeRefreshLayout, int i) {
        mode = i;
        layout = swipeRefreshLayout;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation)
    {
        // Every mode takes the same path: the value is unboxed, negated and passed to setEnabled,
        // so emitting true disables the layout. A null or non-Boolean value throws before the
        // layout is touched.
        switch (mode) {
            case 0:
                boolean refreshEnabled = !((Boolean) obj).booleanValue();
                layout.setEnabled(refreshEnabled);
                return Unit.INSTANCE;
            default:
                boolean refreshEnabled2 = !((Boolean) obj).booleanValue();
                layout.setEnabled(refreshEnabled2);
                return Unit.INSTANCE;
        }
    }
}
