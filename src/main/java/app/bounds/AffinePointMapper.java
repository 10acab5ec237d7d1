/*
 * Maps a scalar x to a point on the ray from calibration.start with direction (scaleX, scaleY),
 * returning x paired with that point. For example start (10, 20) with scales 2 and -1 and x 3
 * gives (16, 17).
 */
package app.bounds;

import app.serialization.Line;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.geometry.Point2D;

public final class AffinePointMapper implements Function1<Double, Pair<Double, Point2D>> {
    
    public final double scaleX;
    public final double scaleY;
       
    public final Line calibration;
    
      
    public AffinePointMapper(final Line calibration, double scaleX, double scaleY) {
        this.calibration = calibration;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    
    @Override
    public final Pair<Double, Point2D> invoke(Double x) {
        // Only the start of the calibration line is read, and x is not range-checked.
        Point2D p = calibration.start;
        double transX = p.x + (scaleX * x);
        double transY = p.y + (scaleY * x);
        Point2D out = new Point2D(transX, transY);
        
        return new Pair<>(x, out);
    }
}
