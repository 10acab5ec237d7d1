package app.callback;

/**
 * The result is typed as Object, so implementations must cast it.
 */
public interface ResultCallback {
    void onResult(Object result);
}
