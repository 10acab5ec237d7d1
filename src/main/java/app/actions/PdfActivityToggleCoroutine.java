package app.actions;

import app.util2.CoroutineResults;

import com.easy.apps.pdfreader.activity.PdfActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfActivityToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfActivity activity;

    public PdfActivityToggleCoroutine(PdfActivity args, Continuation c) {
        super(2, c);
        this.activity = args;
    }

    public final Continuation create(Object obj, Continuation completion) {
        return new PdfActivityToggleCoroutine(activity, completion);
    }

    public final Object invoke(Object part1, Object part2) {
        PdfActivityToggleCoroutine coroutine = (PdfActivityToggleCoroutine) create((CoroutineScope) part1, (Continuation) part2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.checkResult(result);

        PdfActivity self = activity;
        // A pending-save flag wins: it is cleared and the bars stay as they are. Only a call
        // without the flag toggles them.
        if (self.getHasPendingSave()) {
            self.setHasPendingSave(false);
        } else {
            if (self.getToolsVisible()) {
                self.hideBars();
            } else {
                self.showBars();
            }
        }
        return Unit.INSTANCE;
    }
}
