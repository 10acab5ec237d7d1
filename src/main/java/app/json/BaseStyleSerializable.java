/*
 * Base for models whose JSON comes from the shared BaseStyleSerializer, which ColorHolder uses.
 * Because toJson is final, subclasses cannot override it.
 */
package app.json;

import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import org.json.JSONObject;

public abstract class BaseStyleSerializable implements JsonSerializable, JsonModel {
    @Override
    public final JSONObject toJson() {
        return ((BaseStyleSerializer) JsonParsers.serializers.baseStyleSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
