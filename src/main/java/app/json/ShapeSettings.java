/*
 * Holds forty-nine settings for a drawn shape, each an Expression, and converts them to JSON. The
 * single constructor stores every argument in a public final field, and no field can be reassigned
 * later. toJson gives the object and the shared JsonParsers context to the ShapeSettingsSerializer
 * registered in JsonParsers, then returns its JSONObject. The static block runs once at class
 * load, before any instance exists. Beyond the text style groups, this class adds blendMode,
 * borderLineWidth, the cuttedGradient trio, height, the four inside fields and style.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

/**
 * Readers reach each Expression through its public final field; the class has no setters and no
 * state besides these fields.
 */
public final class ShapeSettings implements JsonSerializable, JsonModel {
    public final Expression animation;
    public final Expression autopilotMode;
    public final Expression autopilotTrigger;
    public final Expression background;
    public final Expression blendMode;
    public final Expression borderAlpha;
    public final Expression borderColor;
    public final Expression borderEnabled;
    public final Expression borderLineWidth;
    /**
     * cuttedGradient, cuttedGradientAngle and cuttedGradientType are separate Expressions, and the
     * class does not require them to be set together.
     */
    public final Expression cuttedGradient;
    public final Expression cuttedGradientAngle;
    public final Expression cuttedGradientType;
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
    public final Expression height;
    /**
     * The four inside fields form one more independent group; nothing here links insideEnabled to
     * the other three.
     */
    public final Expression insideAlpha;
    public final Expression insideColor;
    public final Expression insideEnabled;
    public final Expression insideLineWidth;
    public final Expression italic;
    public final Expression leftSideBearings;
    public final Expression lineShiftX;
    public final Expression lineShiftY;
    public final Expression outline;
    public final Expression rightSideBearings;
    public final Expression shadowAlpha;
    public final Expression shadowColor;
    public final Expression shadowFallAngle;
    public final Expression shadowFallRadius;
    public final Expression shadowLeftOffset;
    public final Expression shadowRadius;
    public final Expression style;
    public final Expression textSpacingX;
    public final Expression textSpacingY;
    public final Expression verticalCombination;
    public final Expression voice;
    public final Expression volume;

    // Default values are built once when the class loads; the results are not kept.
    static {
        // Animation receives four Expressions made from the long 100, the double 0.6,
        // AnimationType.FADE and the double 1.0, each wrapped by toExpression first.
        new Animation(
                StringUtils.toExpression(100L),
                StringUtils.toExpression(0.6d),
                StringUtils.toExpression(AnimationType.FADE),
                StringUtils.toExpression(1.0));
        StringUtils.toExpression(1.0d);
        // Alignment, scale-mode and visibility values are passed as enum constants, so
        // toExpression wraps enums as well as numbers and Booleans.
        StringUtils.toExpression(HorizontalAlignment.CENTER);
        StringUtils.toExpression(VerticalAlignment.CENTER);
        StringUtils.toExpression(335544320);
        StringUtils.toExpression(Boolean.FALSE);
        StringUtils.toExpression(ScaleMode.FILL);
        StringUtils.toExpression(Visibility.VISIBLE);
    }

    /**
     * All forty-nine parameters have type Expression, so a caller who swaps two arguments gets no
     * compile error. Follow this order position by position. No argument is checked before it is
     * stored.
     */
    public ShapeSettings(Expression animation, Expression autopilotMode, Expression autopilotTrigger, Expression background, Expression blendMode, Expression borderAlpha, Expression borderColor, Expression borderEnabled, Expression borderLineWidth, Expression cuttedGradient, Expression cuttedGradientAngle, Expression cuttedGradientType, Expression doubleLineEnabled, Expression doubleMaxSpacing, Expression doubleOrientation, Expression doubleOutlineRatio, Expression doublePadding, Expression doubleReverse, Expression doubleTwoFonts, Expression font, Expression glowAlpha, Expression glowColor, Expression glowFallAngle, Expression glowFallRadius, Expression glowLeftOffset, Expression glowRadius, Expression height, Expression insideAlpha, Expression insideColor, Expression insideEnabled, Expression insideLineWidth, Expression italic, Expression leftSideBearings, Expression lineShiftX, Expression lineShiftY, Expression outline, Expression rightSideBearings, Expression shadowAlpha, Expression shadowColor, Expression shadowFallAngle, Expression shadowFallRadius, Expression shadowLeftOffset, Expression shadowRadius, Expression style, Expression textSpacingX, Expression textSpacingY, Expression verticalCombination, Expression voice, Expression volume) {
        // Each field takes the caller's reference unchanged, so the object and the caller share
        // the same Expression instances.
        this.animation = animation;
        this.autopilotMode = autopilotMode;
        this.autopilotTrigger = autopilotTrigger;
        this.background = background;
        this.blendMode = blendMode;
        this.borderAlpha = borderAlpha;
        this.borderColor = borderColor;
        this.borderEnabled = borderEnabled;
        this.borderLineWidth = borderLineWidth;
        this.cuttedGradient = cuttedGradient;
        this.cuttedGradientAngle = cuttedGradientAngle;
        this.cuttedGradientType = cuttedGradientType;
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
        this.height = height;
        this.insideAlpha = insideAlpha;
        this.insideColor = insideColor;
        this.insideEnabled = insideEnabled;
        this.insideLineWidth = insideLineWidth;
        this.italic = italic;
        this.leftSideBearings = leftSideBearings;
        this.lineShiftX = lineShiftX;
        this.lineShiftY = lineShiftY;
        this.outline = outline;
        this.rightSideBearings = rightSideBearings;
        this.shadowAlpha = shadowAlpha;
        this.shadowColor = shadowColor;
        this.shadowFallAngle = shadowFallAngle;
        this.shadowFallRadius = shadowFallRadius;
        this.shadowLeftOffset = shadowLeftOffset;
        this.shadowRadius = shadowRadius;
        this.style = style;
        this.textSpacingX = textSpacingX;
        this.textSpacingY = textSpacingY;
        this.verticalCombination = verticalCombination;
        this.voice = voice;
        this.volume = volume;
    }

    /**
     * Fetches the shapeSettingsSerializer entry and casts it to ShapeSettingsSerializer, which
     * throws ClassCastException on a mismatch. It then serializes this object with the shared
     * JsonParsers context and returns the result.
     */
    @Override
    public final JSONObject toJson() {
        return ((ShapeSettingsSerializer) JsonParsers.serializers.shapeSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
