package app.split2;

import app.data.FilePage;

import app.functions.Callback;

/**
 * Matches only FilePage results.
 */
public final class ResultTypePredicate implements Callback {
    public static final ResultTypePredicate INSTANCE = new ResultTypePredicate();

    @Override
    public final Object invoke(Object result) {
        // Null yields false.
        return result instanceof FilePage;
    }
}
