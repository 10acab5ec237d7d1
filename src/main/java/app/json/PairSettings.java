/*
 * Holds three Expressions named duration, start and end, and serializes them through the
 * registered PairSettingsSerializer with the shared JsonParsers context.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import org.json.JSONObject;

public final class PairSettings implements JsonSerializable, JsonModel {
    public final Expression duration;
    public final Expression start;
    public final Expression end;

    /**
     * The parameters share one type, so argument order is not checked by the compiler. No values
     * are validated.
     */
    public PairSettings(Expression duration, Expression start, Expression end) {
        this.duration = duration;
        this.start = start;
        this.end = end;
    }

    @Override
    public final JSONObject toJson() {
        return ((PairSettingsSerializer) JsonParsers.serializers.pairSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
