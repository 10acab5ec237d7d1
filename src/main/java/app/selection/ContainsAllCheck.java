/*
 * A two-argument suspend lambda that reports whether one list holds every element of another.
 * invoke builds a fresh instance through create and runs invokeSuspend with Unit. The body never
 * suspends: it rethrows a failed incoming result and returns the boxed containsAll answer.
 */
package app.selection;

import app.util2.CoroutineResults;

import app.core.Unit;

import java.util.Collection;
import java.util.List;

import app.continuation.Continuation;

import app.coroutinestate.CoroutineSingletons;

import app.suspend.SuspendLambda;

import app.functions.Function2;

public final class ContainsAllCheck extends SuspendLambda implements Function2 {
    public final List actual;
    public final List expected;

    public ContainsAllCheck(List actual, List expected, Continuation completion) {
        super(2, completion);
        this.actual = actual;
        this.expected = expected;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContainsAllCheck(actual, expected, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((ContainsAllCheck) create(p1, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object isAdded) {
        //noinspection unused
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(isAdded);
        // Duplicates and order are ignored. For example, actual [a, b] against expected [b, b, a]
        // gives true, and an empty expected list gives true.
        return actual
                .containsAll((Collection) expected);
    }
}
