/*
 * Base for models whose JSON comes from the shared BaseJsonSerializer. Because toJson is final,
 * every subclass is serialized through that one serializer.
 */
package app.json;

import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import org.json.JSONObject;

public abstract class BaseJsonSerializable implements JsonSerializable, JsonModel {
    @Override
    public final JSONObject toJson() {
        return ((BaseJsonSerializer) JsonParsers.serializers.baseJsonSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
