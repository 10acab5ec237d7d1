/*
 * Holds one Expression named duration and serializes it through the registered
 * SimpleSettingsSerializer, using the shared JsonParsers context.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import org.json.JSONObject;

public final class SimpleSettings implements JsonSerializable, JsonModel {
    public final Expression duration;

    /**
     * The duration is stored as given, with no null or range check.
     */
    public SimpleSettings(Expression duration) {
        this.duration = duration;
    }

    @Override
    public final JSONObject toJson() {
        return ((SimpleSettingsSerializer) JsonParsers.serializers.simpleSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
