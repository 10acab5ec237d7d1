/*
 * Coroutine body that sets the counter's result LiveData to -1 and completes without suspending.
 * invoke builds a fresh copy through create before running it, so each launch gets its own
 * continuation.
 */
package app.counter;

import androidx.lifecycle.MutableLiveData;

import app.util2.CoroutineResults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DecrementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewModel counter;
    public DecrementCoroutine(PdfViewModel counter, Continuation completion) {
        super(2, completion);
        this.counter = counter;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new DecrementCoroutine(counter, (Continuation<Unit>)completion);
    }


    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons suspending = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine is resumed with a failed result, so the value
        // is not set in that case.
        CoroutineResults.throwOnFailure(param);
        MutableLiveData<Object> liveData = counter.getResult();
        // LiveData.setValue must run on the main thread, so the dispatcher used to launch this
        // body decides whether the call is valid.
        liveData.setValue(new Integer(-1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object e, Object e1) {
        return ((DecrementCoroutine)create((CoroutineScope)e, (Continuation<? super Unit>)e1)).invokeSuspend(Unit.INSTANCE);
    }
}
