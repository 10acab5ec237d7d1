/*
 * A stateless predicate, shared as INSTANCE, that returns a boxed true only when its argument is a
 * FilePage. A null argument gives false.
 */
package app.split2;

import app.data.FilePage;

import kotlin.jvm.functions.Function1;

public final class ResultTypePredicate implements Function1<Object, Object> {
    public static final ResultTypePredicate INSTANCE = new ResultTypePredicate();

    @Override
    public final Object invoke(Object result) {
        return result instanceof FilePage;
    }
}
