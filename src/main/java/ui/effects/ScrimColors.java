package ui.effects;

import android.graphics.Color;

/**
 * Alpha stays tied to the scrim color TransitionListener restores.
 */
public abstract class ScrimColors {

    /** Alpha component of the default scrim color. */
    public static final int ALPHA = Color.alpha(0x99000000);
}
