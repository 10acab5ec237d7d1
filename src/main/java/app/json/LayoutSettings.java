/*
 * Holds six layout settings, each an Expression, and converts them to JSON. The constructor stores
 * its arguments in public final fields. toJson passes the instance and the shared JsonParsers
 * context to the LayoutSettingsSerializer registered in JsonParsers. This class has no static
 * block, so loading it creates nothing.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import org.json.JSONObject;

public final class LayoutSettings implements JsonSerializable, JsonModel {
    public final Expression lineBreakSize;
    public final Expression mapAuto;
    public final Expression mapCustom;
    public final Expression mapKey;
    public final Expression mapLayout;
    public final Expression positionType;

    /**
     * All six parameters are Expressions, so the caller must keep this order; swapped arguments
     * are not detected. Values are stored without checks.
     */
    public LayoutSettings(Expression lineBreakSize,
                          Expression mapAuto,
                          Expression mapCustom,
                          Expression mapKey,
                          Expression mapLayout,
                          Expression positionType) {
        this.lineBreakSize = lineBreakSize;
        this.mapAuto = mapAuto;
        this.mapCustom = mapCustom;
        this.mapKey = mapKey;
        this.mapLayout = mapLayout;
        this.positionType = positionType;
    }

    /**
     * Casts the registered entry to LayoutSettingsSerializer, which throws ClassCastException on a
     * mismatch, and serializes this instance.
     */
    @Override
    public final JSONObject toJson() {
        return ((LayoutSettingsSerializer) JsonParsers.serializers.layoutSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
