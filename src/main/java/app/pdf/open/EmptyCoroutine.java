/*
 * Coroutine body that does nothing and completes at once. LaunchThrottle launches it so that job
 * holds a real Job before the first submit.
 */
package app.pdf.open;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmptyCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Arity is always 2 here, whatever the constructor received, to match the two-argument
        // invoke.
        return new EmptyCoroutine(2, (Continuation<Unit>)completion);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons suspending = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here; otherwise Unit is returned.
        ResultKt.throwOnFailure(param);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object e, Object e1) {
        // Runs a fresh copy from create with Unit as its resume value.
        return ((EmptyCoroutine)create((CoroutineScope)e, (Continuation<? super Unit>)e1)).invokeSuspend(Unit.INSTANCE);
    }
}
