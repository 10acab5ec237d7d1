/*
 * Banner loader whose transform passes condition to Easing.lerp with bounds 0.4 and 1.0, ignoring
 * increment.
 */
package ui.effects;

import app.util3.BannerAdLoader;

import motion.Easing;

public final class EaseBannerLoader extends BannerAdLoader {

    public EaseBannerLoader(int layoutId) {
        super(layoutId);
    }

    @Override
    public final float transform(float condition, float increment) {
        return Easing.lerp(0.4F, 1.0F, condition);
    }
}
