/*
 * Holds five border text settings, each an Expression, and produces their JSON. The constructor
 * stores the arguments in public final fields. toJson passes the instance to the
 * BorderSettingsSerializer registered in JsonParsers, together with the shared JsonParsers
 * context.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

public final class BorderSettings implements JsonSerializable, JsonModel {
    public final Expression fontScale;
    public final Expression horizontalSpacing;
    public final Expression lineBreakSize;
    public final Expression lineSpacing;
    public final Expression segmentation;

    // Default values are built once when the class loads; the results are not kept.
    static {
        Boolean falseValue = Boolean.FALSE;
        StringUtils.toExpression(falseValue);
        StringUtils.toExpression(falseValue);
        StringUtils.toExpression(Boolean.TRUE);
    }

    /**
     * Every parameter has type Expression, so arguments given in the wrong order still compile.
     * Callers must follow this order exactly, and no argument is checked.
     */
    public BorderSettings(Expression fontScale, Expression horizontalSpacing, Expression lineBreakSize, Expression lineSpacing, Expression segmentation) {
        this.fontScale = fontScale;
        this.horizontalSpacing = horizontalSpacing;
        this.lineBreakSize = lineBreakSize;
        this.lineSpacing = lineSpacing;
        this.segmentation = segmentation;
    }

    /**
     * Fetches the registered serializer and casts it to BorderSettingsSerializer. If that registry
     * entry holds another type, the cast throws ClassCastException.
     */
    @Override
    public final JSONObject toJson() {
        return ((BorderSettingsSerializer) JsonParsers.serializers.borderSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
