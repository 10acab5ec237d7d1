/*
 * Holds forty-seven style settings for one styled element, each an Expression, and turns them into
 * JSON. A caller builds an instance through the single constructor, which stores every argument in
 * a public final field that cannot be reassigned afterward. toJson hands the instance and the
 * shared JsonParsers context to the ExtendedStyleSettingsSerializer registered in JsonParsers,
 * then returns that serializer's JSONObject. The static block runs once at class load, before the
 * first instance exists.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

/**
 * Fields are public and final, so readers take the stored Expression directly and nothing in the
 * class can replace it after construction.
 */
public final class ExtendedStyleSettings implements JsonSerializable, JsonModel {
    /**
     * Fields that share a prefix, such as the audioWaves, double, glow and shadow groups, are
     * stored independently. The class never checks one against another, so any combination of
     * values can be constructed.
     */
    public final Expression animation;
    public final Expression audioWaves;
    public final Expression audioWavesAmplitude;
    public final Expression audioWavesColor;
    public final Expression audioWavesOffset;
    public final Expression audioWavesPeriod;
    public final Expression audioWavesResolution;
    public final Expression audioWavesType;
    public final Expression autopilotMode;
    public final Expression autopilotTrigger;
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
    public final Expression middleSideBearings;
    public final Expression outline;
    public final Expression padding;
    public final Expression realSbX;
    public final Expression realSbY;
    public final Expression rightSideBearings;
    public final Expression shadowAlpha;
    public final Expression shadowColor;
    public final Expression shadowFallAngle;
    public final Expression shadowFallRadius;
    public final Expression shadowLeftOffset;
    public final Expression shadowRadius;

    // Default values are built once when the class loads; the results are not kept.
    static {
        // In this block toExpression receives a double, a Boolean, two longs and an enum constant,
        // so it turns plain values of several types into Expressions.
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(Boolean.TRUE);
        StringUtils.toExpression(100L);
        StringUtils.toExpression(0L);
        StringUtils.toExpression(Visibility.VISIBLE);
    }

    /**
     * All forty-seven parameters have type Expression, so the compiler cannot catch two arguments
     * swapped by mistake. Callers must match this list position by position. No argument is
     * checked for null or range before it is stored.
     */
    public ExtendedStyleSettings(Expression animation, Expression audioWaves, Expression audioWavesAmplitude, Expression audioWavesColor, Expression audioWavesOffset, Expression audioWavesPeriod, Expression audioWavesResolution, Expression audioWavesType, Expression autopilotMode, Expression autopilotTrigger, Expression background, Expression baseFontSize, Expression bold, Expression borderAlpha, Expression borderColor, Expression borderEnabled, Expression charsPerSecond, Expression doubleLineEnabled, Expression doubleMaxSpacing, Expression doubleOrientation, Expression doubleOutlineRatio, Expression doublePadding, Expression doubleReverse, Expression doubleTwoFonts, Expression font, Expression glowAlpha, Expression glowColor, Expression glowFallAngle, Expression glowFallRadius, Expression glowLeftOffset, Expression glowRadius, Expression italic, Expression leftSideBearings, Expression lineShiftX, Expression lineShiftY, Expression middleSideBearings, Expression outline, Expression padding, Expression realSbX, Expression realSbY, Expression rightSideBearings, Expression shadowAlpha, Expression shadowColor, Expression shadowFallAngle, Expression shadowFallRadius, Expression shadowLeftOffset, Expression shadowRadius) {
        // Each assignment stores the reference itself, so an Expression passed in is the same
        // object the caller holds.
        this.animation = animation;
        this.audioWaves = audioWaves;
        this.audioWavesAmplitude = audioWavesAmplitude;
        this.audioWavesColor = audioWavesColor;
        this.audioWavesOffset = audioWavesOffset;
        this.audioWavesPeriod = audioWavesPeriod;
        this.audioWavesResolution = audioWavesResolution;
        this.audioWavesType = audioWavesType;
        this.autopilotMode = autopilotMode;
        this.autopilotTrigger = autopilotTrigger;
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
        this.middleSideBearings = middleSideBearings;
        this.outline = outline;
        this.padding = padding;
        this.realSbX = realSbX;
        this.realSbY = realSbY;
        this.rightSideBearings = rightSideBearings;
        this.shadowAlpha = shadowAlpha;
        this.shadowColor = shadowColor;
        this.shadowFallAngle = shadowFallAngle;
        this.shadowFallRadius = shadowFallRadius;
        this.shadowLeftOffset = shadowLeftOffset;
        this.shadowRadius = shadowRadius;
    }

    /**
     * Fetches the entry registered as extendedStyleSettingsSerializer, casts it to
     * ExtendedStyleSettingsSerializer and serializes this instance with the shared context. If the
     * entry holds any other type, the cast throws ClassCastException. The same registry entry and
     * context are used on every call.
     */
    @Override
    public final JSONObject toJson() {
        return ((ExtendedStyleSettingsSerializer) JsonParsers.serializers.extendedStyleSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
