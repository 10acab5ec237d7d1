/*
 * Coroutine body that sets the counter's result LiveData to start + 1 and completes without
 * suspending. Because start is fixed at construction, start 4 always posts 5, whatever the
 * LiveData holds at that moment.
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

public final class IncrementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewModel counter;
    public final int start;

    public IncrementCoroutine(PdfViewModel counter, int start, Continuation completion) {
        super(2, completion);
        this.counter = counter;
        this.start = start;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Copies start into the new instance so that a fresh run posts the same value as the
        // instance it was created from.
        return new IncrementCoroutine(counter, start, (Continuation<Unit>)completion);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons suspending = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(param);
        MutableLiveData<Object> liveData = counter.getResult();
        // A boxed Integer is stored, and setValue needs the main thread.
        liveData.setValue(new Integer(start + 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object e, Object e1) {
        return ((IncrementCoroutine)create((CoroutineScope)e, (Continuation<? super Unit>)e1)).invokeSuspend(Unit.INSTANCE);
    }
}
