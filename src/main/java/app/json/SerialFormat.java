/*
 * Holds six text-format settings, each an Expression, and converts them to JSON. The constructor
 * stores its arguments in public final fields that cannot be reassigned. toJson passes the
 * instance and the shared JsonParsers context to the SerialFormatSerializer registered in
 * JsonParsers, then returns its JSONObject. The static block runs once at class load.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

public final class SerialFormat implements JsonSerializable, JsonModel {
    public final Expression concatenationEasing;
    public final Expression fontScale;
    public final Expression horizontalSpacing;
    public final Expression lineBreakSize;
    public final Expression lineSpacing;
    public final Expression segmentation;

    // Default values are built once when the class loads; the results are not kept.
    static {
        // toExpression receives an EasingType constant, four doubles of 1.0 and Boolean.FALSE
        // here, so it accepts enums, doubles and Booleans.
        StringUtils.toExpression(EasingType.EASE_IN_OUT);
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(Boolean.FALSE);
    }

    /**
     * Six Expression parameters of one type must be passed in this exact order, because a swap
     * still compiles. Values are stored as given, with no checks.
     */
    public SerialFormat(
            Expression concatenationEasing,
            Expression fontScale,
            Expression horizontalSpacing,
            Expression lineBreakSize,
            Expression lineSpacing,
            Expression segmentation) {
        this.concatenationEasing = concatenationEasing;
        this.fontScale = fontScale;
        this.horizontalSpacing = horizontalSpacing;
        this.lineBreakSize = lineBreakSize;
        this.lineSpacing = lineSpacing;
        this.segmentation = segmentation;
    }

    /**
     * Casts the registered serialFormatSerializer entry to SerialFormatSerializer, which throws
     * ClassCastException if the entry holds another type. It then serializes this instance with
     * the shared context.
     */
    @Override
    public final JSONObject toJson() {
        return ((SerialFormatSerializer) JsonParsers.serializers.serialFormatSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
