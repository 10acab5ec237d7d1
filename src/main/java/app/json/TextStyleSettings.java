/*
 * Holds forty-three text style settings, each an Expression, and converts them to JSON. The single
 * constructor stores each argument in a public final field that cannot be reassigned. toJson
 * passes the object and the shared JsonParsers context to the TextStyleSettingsSerializer
 * registered in JsonParsers, then returns the JSONObject it builds. The static block runs once at
 * class load and creates two EdgeInsets objects among its values. Compared with FullStyleSettings,
 * this class adds charsPerSecond, rightSideBearings, topStyle and waitingDelay. It has no
 * autopilot or voice fields.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

/**
 * No setters exist; each setting is read through its public final field.
 */
public final class TextStyleSettings implements JsonSerializable, JsonModel {
    public final Expression animation;
    public final Expression background;
    public final Expression baseFontSize;
    public final Expression bold;
    public final Expression borderAlpha;
    public final Expression borderColor;
    public final Expression borderEnabled;
    public final Expression charsPerSecond;
    public final Expression doubleLineEnabled;
    public final Expression doubleMaxSpacing;
    public final Expression doubleOrientation;
    public final Expression doubleOutlineRatio;
    public final Expression doublePadding;
    public final Expression doubleReverse;
    public final Expression doubleTwoFonts;
    public final Expression font;
    public final Expression glowAlpha;
    public final Expression glowColor;
    public final Expression glowFallAngle;
    public final Expression glowFallRadius;
    public final Expression glowLeftOffset;
    public final Expression glowRadius;
    public final Expression italic;
    public final Expression leftSideBearings;
    public final Expression lineShiftX;
    public final Expression lineShiftY;
    public final Expression outline;
    public final Expression padding;
    public final Expression rightSideBearings;
    public final Expression shadowAlpha;
    public final Expression shadowColor;
    public final Expression shadowFallAngle;
    public final Expression shadowFallRadius;
    public final Expression shadowLeftOffset;
    public final Expression shadowRadius;
    public final Expression size;
    public final Expression textSpacingX;
    public final Expression textSpacingY;
    /**
     * topStyle is one more Expression, stored like the others without any link to the remaining
     * fields.
     */
    public final Expression topStyle;
    public final Expression verticalCombination;
    public final Expression volume;
    public final Expression waitingDelay;
    public final Expression zIndex;

    // Default values are built once when the class loads; the results are not kept.
    static {
        StringUtils.toExpression(1.0d);
        // One Boolean.FALSE reference is kept in a local variable and fed to the next three calls.
        Boolean falseValue = Boolean.FALSE;
        StringUtils.toExpression(falseValue);
        StringUtils.toExpression(falseValue);
        StringUtils.toExpression(falseValue);
        StringUtils.toExpression(0L);
        StringUtils.toExpression(335544320);
        // EdgeInsets takes four Expressions. This one wraps the longs 0, 12, 12 and 0; the second
        // instance below differs only in its first value, 8.
        new EdgeInsets(
                StringUtils.toExpression(0L),
                StringUtils.toExpression(12L),
                StringUtils.toExpression(12L),
                StringUtils.toExpression(0L));
        StringUtils.toExpression(Boolean.TRUE);
        new EdgeInsets(
                StringUtils.toExpression(8L),
                StringUtils.toExpression(12L),
                StringUtils.toExpression(12L),
                StringUtils.toExpression(0L));
        StringUtils.toExpression(Visibility.VISIBLE);
    }

    /**
     * Forty-three parameters of the same Expression type must be passed in exactly this order,
     * since a swap is not a compile error. Nothing is validated before storing.
     */
    public TextStyleSettings(Expression animation, Expression background, Expression baseFontSize, Expression bold, Expression borderAlpha, Expression borderColor, Expression borderEnabled, Expression charsPerSecond, Expression doubleLineEnabled, Expression doubleMaxSpacing, Expression doubleOrientation, Expression doubleOutlineRatio, Expression doublePadding, Expression doubleReverse, Expression doubleTwoFonts, Expression font, Expression glowAlpha, Expression glowColor, Expression glowFallAngle, Expression glowFallRadius, Expression glowLeftOffset, Expression glowRadius, Expression italic, Expression leftSideBearings, Expression lineShiftX, Expression lineShiftY, Expression outline, Expression padding, Expression rightSideBearings, Expression shadowAlpha, Expression shadowColor, Expression shadowFallAngle, Expression shadowFallRadius, Expression shadowLeftOffset, Expression shadowRadius, Expression size, Expression textSpacingX, Expression textSpacingY, Expression topStyle, Expression verticalCombination, Expression volume, Expression waitingDelay, Expression zIndex) {
        // The fields keep the caller's Expression references, so no copy is made.
        this.animation = animation;
        this.background = background;
        this.baseFontSize = baseFontSize;
        this.bold = bold;
        this.borderAlpha = borderAlpha;
        this.borderColor = borderColor;
        this.borderEnabled = borderEnabled;
        this.charsPerSecond = charsPerSecond;
        this.doubleLineEnabled = doubleLineEnabled;
        this.doubleMaxSpacing = doubleMaxSpacing;
        this.doubleOrientation = doubleOrientation;
        this.doubleOutlineRatio = doubleOutlineRatio;
        this.doublePadding = doublePadding;
        this.doubleReverse = doubleReverse;
        this.doubleTwoFonts = doubleTwoFonts;
        this.font = font;
        this.glowAlpha = glowAlpha;
        this.glowColor = glowColor;
        this.glowFallAngle = glowFallAngle;
        this.glowFallRadius = glowFallRadius;
        this.glowLeftOffset = glowLeftOffset;
        this.glowRadius = glowRadius;
        this.italic = italic;
        this.leftSideBearings = leftSideBearings;
        this.lineShiftX = lineShiftX;
        this.lineShiftY = lineShiftY;
        this.outline = outline;
        this.padding = padding;
        this.rightSideBearings = rightSideBearings;
        this.shadowAlpha = shadowAlpha;
        this.shadowColor = shadowColor;
        this.shadowFallAngle = shadowFallAngle;
        this.shadowFallRadius = shadowFallRadius;
        this.shadowLeftOffset = shadowLeftOffset;
        this.shadowRadius = shadowRadius;
        this.size = size;
        this.textSpacingX = textSpacingX;
        this.textSpacingY = textSpacingY;
        this.topStyle = topStyle;
        this.verticalCombination = verticalCombination;
        this.volume = volume;
        this.waitingDelay = waitingDelay;
        this.zIndex = zIndex;
    }

    /**
     * Fetches the textStyleSettingsSerializer entry and casts it to TextStyleSettingsSerializer,
     * which throws ClassCastException on a mismatch. It then serializes this object with the
     * shared context.
     */
    @Override
    public final JSONObject toJson() {
        return ((TextStyleSettingsSerializer) JsonParsers.serializers.textStyleSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
