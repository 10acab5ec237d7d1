/*
 * Wraps one ResultModel as a ValueVariant and keeps it in a public final field.
 */
package app.json;

public final class ResultHolder extends ValueVariant {
    public final ResultModel result;

    public ResultHolder(ResultModel result) {
        this.result = result;
    }
}
