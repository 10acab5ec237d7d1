/*
 * A suspend lambda that turns the current selection into PdfFile objects. It reads the selected
 * paths from the presenter's selection tracker, then filters the items returned by the presenter's
 * supplier, keeping those whose path is among the selected paths. invoke creates a fresh instance
 * and runs the body once without suspending.
 */
package app.selection;

import app.data.PdfFile;

import app.util2.CoroutineResults;

import app.core.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.continuation.Continuation;

import app.coroutinestate.CoroutineSingletons;

import app.suspend.SuspendLambda;

import app.functions.Function2;

public final class SelectedItemsCollector extends SuspendLambda implements Function2 {
    public final SelectionPresenter host;

    public SelectedItemsCollector(
            SelectionPresenter host,
            Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectedItemsCollector(host, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((SelectedItemsCollector) create(p1, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object returnedValue) {
        //noinspection unused
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(returnedValue);
        final List selectedPaths = host
                .selectionTracker
                .getSelection();
        final List selectedItems = new ArrayList();
        final Collection savedItems = (Collection) host.selectedItemsSupplier.invoke();
        // The output follows the supplier's order, not the selection order, and duplicate items
        // are kept. For example, paths [b, a] with items [a, b, c] give [a, b]. Every supplied
        // item must be a PdfFile, or the cast throws.
        for (Object it : savedItems) {
            PdfFile item = (PdfFile) it;
            if (selectedPaths.contains(item.path)) {
                selectedItems.add(it);
            }
        }
        return selectedItems;
    }
}
