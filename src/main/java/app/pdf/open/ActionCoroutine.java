/*
 * Wraps a Function0 so it can be launched as a coroutine. It runs the action once, synchronously,
 * in whatever context the launch supplies, and finishes without suspending. LaunchThrottle uses it
 * for actions that are due at once.
 */
package app.pdf.open;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> action;
    public ActionCoroutine(Function0<Unit> action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ActionCoroutine(action, (Continuation<Unit>)completion);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons suspending = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the action is skipped.
        ResultKt.throwOnFailure(param);
        action.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object e, Object e1) {
        // create gives a fresh instance bound to the caller's continuation, which is then run
        // directly with Unit as its resume value.
        return ((ActionCoroutine)create((CoroutineScope)e, (Continuation<? super Unit>)e1)).invokeSuspend(Unit.INSTANCE);
    }
}
