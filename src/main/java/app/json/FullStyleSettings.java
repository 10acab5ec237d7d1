/*
 * Holds forty-two settings for a styled element, each an Expression, and converts them to JSON.
 * The single constructor stores its arguments in public final fields that cannot be reassigned
 * later. toJson passes the finished object and the shared JsonParsers context to the
 * FullStyleSettingsSerializer registered in JsonParsers, then returns the JSONObject it produces.
 * The static block runs once when the class is first loaded, before any instance is built.
 * Compared with ExtendedStyleSettings, this class has no audioWaves, charsPerSecond or
 * side-bearing fields other than leftSideBearings. It adds size, textSpacingX, textSpacingY,
 * verticalCombination, voice, volume and zIndex.
 */
package app.json;

import app.expression.Expression;
import app.model.JsonModel;
import app.model.JsonSerializable;
import app.parsing.JsonParsers;
import app.util2.StringUtils;
import org.json.JSONObject;

/**
 * Public final fields expose each Expression to readers directly. The class keeps no other state
 * and no setters.
 */
public final class FullStyleSettings implements JsonSerializable, JsonModel {
    /**
     * animation is an Expression like every other field, even though the static block builds a
     * separate Animation object. What the Expression evaluates to is left to the code that reads
     * it.
     */
    public final Expression animation;
    public final Expression autopilotMode;
    public final Expression autopilotTrigger;
    public final Expression background;
    public final Expression baseFontSize;
    public final Expression bold;
    public final Expression borderAlpha;
    public final Expression borderColor;
    public final Expression borderEnabled;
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
    public final Expression shadowAlpha;
    public final Expression shadowColor;
    public final Expression shadowFallAngle;
    public final Expression shadowFallRadius;
    public final Expression shadowLeftOffset;
    public final Expression shadowRadius;
    public final Expression size;
    public final Expression textSpacingX;
    public final Expression textSpacingY;
    public final Expression verticalCombination;
    public final Expression voice;
    public final Expression volume;
    public final Expression zIndex;

    // Default values are built once when the class loads; the results are not kept.
    static {
        // Animation is built from four Expressions, made from the long 100, the double 0.6,
        // AnimationType.FADE and the double 1.0. Each value is wrapped by toExpression before the
        // constructor runs.
        new Animation(
                StringUtils.toExpression(100L),
                StringUtils.toExpression(0.6d),
                StringUtils.toExpression(AnimationType.FADE),
                StringUtils.toExpression(1.0));
        // toExpression also takes a lone double and an enum constant here, beside the Expressions
        // that feed Animation above.
        StringUtils.toExpression(1.0d);
        StringUtils.toExpression(Visibility.VISIBLE);
    }

    /**
     * Every one of the forty-two parameters is an Expression, so two arguments swapped by mistake
     * still compile. The caller must follow this order exactly. Nothing is validated, so a null is
     * stored as given.
     */
    public FullStyleSettings(Expression animation,
                             Expression autopilotMode,
                             Expression autopilotTrigger,
                             Expression background,
                             Expression baseFontSize,
                             Expression bold,
                             Expression borderAlpha,
                             Expression borderColor,
                             Expression borderEnabled,
                             Expression doubleLineEnabled,
                             Expression doubleMaxSpacing,
                             Expression doubleOrientation,
                             Expression doubleOutlineRatio,
                             Expression doublePadding,
                             Expression doubleReverse,
                             Expression doubleTwoFonts,
                             Expression font,
                             Expression glowAlpha,
                             Expression glowColor,
                             Expression glowFallAngle,
                             Expression glowFallRadius,
                             Expression glowLeftOffset,
                             Expression glowRadius,
                             Expression italic,
                             Expression leftSideBearings,
                             Expression lineShiftX,
                             Expression lineShiftY,
                             Expression outline,
                             Expression padding,
                             Expression shadowAlpha,
                             Expression shadowColor,
                             Expression shadowFallAngle,
                             Expression shadowFallRadius,
                             Expression shadowLeftOffset,
                             Expression shadowRadius,
                             Expression size,
                             Expression textSpacingX,
                             Expression textSpacingY,
                             Expression verticalCombination,
                             Expression voice,
                             Expression volume,
                             Expression zIndex) {
        // Assignments keep the caller's Expression references rather than copies, so the object
        // and its caller share the same Expression instances.
        this.animation = animation;
        this.autopilotMode = autopilotMode;
        this.autopilotTrigger = autopilotTrigger;
        this.background = background;
        this.baseFontSize = baseFontSize;
        this.bold = bold;
        this.borderAlpha = borderAlpha;
        this.borderColor = borderColor;
        this.borderEnabled = borderEnabled;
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
        this.shadowAlpha = shadowAlpha;
        this.shadowColor = shadowColor;
        this.shadowFallAngle = shadowFallAngle;
        this.shadowFallRadius = shadowFallRadius;
        this.shadowLeftOffset = shadowLeftOffset;
        this.shadowRadius = shadowRadius;
        this.size = size;
        this.textSpacingX = textSpacingX;
        this.textSpacingY = textSpacingY;
        this.verticalCombination = verticalCombination;
        this.voice = voice;
        this.volume = volume;
        this.zIndex = zIndex;
    }

    /**
     * Looks up fullStyleSettingsSerializer in the JsonParsers registry and casts it to
     * FullStyleSettingsSerializer, which throws ClassCastException if the entry holds another
     * type. It then serializes this object with the shared context and returns the resulting
     * JSONObject.
     */
    @Override
    public final JSONObject toJson() {
        return ((FullStyleSettingsSerializer) JsonParsers.serializers.fullStyleSettingsSerializer.getValue()).serialize(JsonParsers.context, this);
    }
}
