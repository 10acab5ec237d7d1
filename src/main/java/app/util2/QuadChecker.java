/*
 * Decides whether four corner points, taken in the order A, B, C, D, outline a plausible rectangle
 * inside a frame. isValidQuad runs four tests and returns false at the first one that fails: the
 * corner angles, the side extents measured against the frame, the ratio between opposite sides,
 * and matching triangle perimeters across each diagonal. trianglePerimeter and GeometryUtils
 * supply the measurements.
 */
package app.util2;

import android.util.Size;

import collections.IndexOverflows;
import geometry.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class QuadChecker {
    public static final int ZERO = 0;

    /**
     * Sums the three side lengths that GeometryUtils.vecDistance gives.
     */
    public static double trianglePerimeter(Point2D point2D1, Point2D point2D2, Point2D point2D3) {
        return GeometryUtils.vecDistance(point2D1, point2D2) + GeometryUtils.vecDistance(point2D2, point2D3) + GeometryUtils.vecDistance(point2D3, point2D1);
    }

    // Checks that the four corners form a roughly rectangular quadrilateral that is large enough for the frame.
    public static boolean isValidQuad(ArrayList arrayList, Size frameSize) {
        double minValue;
        double maxValue;

        Double[] angles = new Double[4];
        // Needs at least four Point2D entries. A shorter list throws IndexOutOfBoundsException,
        // and entries after index 3 are ignored.
        Point2D pointA = (Point2D) arrayList.get(ZERO);
        Point2D pointB = (Point2D) arrayList.get(1);
        Point2D pointC = (Point2D) arrayList.get(2);
        Point2D pointD = (Point2D) arrayList.get(3);

        angles[ZERO] = Double.valueOf(GeometryUtils.angleAt(pointD, pointA, pointB));
        angles[1] = Double.valueOf(GeometryUtils.angleAt(pointA, pointB, pointC));
        angles[2] = Double.valueOf(GeometryUtils.angleAt(pointB, pointC, pointD));
        angles[3] = Double.valueOf(GeometryUtils.angleAt(pointC, pointD, pointA));
        Iterable iterable = (Iterable) IndexOverflows.listOf(angles);
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Number angle : (Iterable<Number>) iterable) {
                double check1 = angle.doubleValue();
                // every corner angle must lie between 45 and 140 degrees
                if (45.0 <= check1 && check1 <= 140.0) {
                    continue;
                }
                return false;
            }
        }

        // These are signed, truncated differences. They are positive only when B.x exceeds A.x,
        // C.y exceeds B.y, C.x exceeds D.x and D.y exceeds A.y, so points in another order fail
        // the size test.
        int lengthAB = (int) (pointB.x - pointA.x);
        int lengthBC = (int) (pointC.y - pointB.y);
        int lengthCD = (int) (pointC.x - pointD.x);
        int lengthDA = (int) (pointD.y - pointA.y);
        int width = frameSize.getWidth();
        int height = frameSize.getHeight();

        // comp5 ends as the larger frame side. For a 1080 by 1920 frame it is 1920, so each
        // difference must exceed 96.
        double comp5 = width;
        if (width < height)  comp5 = height;

        if (lengthAB <= comp5 * 0.05  || lengthBC <= comp5 * 0.05|| lengthCD <= comp5 * 0.05|| lengthDA <= comp5 * 0.05) return false;
        else {
            List sideLengths = IndexOverflows.listOf(new Double[]{GeometryUtils.vecDistance(pointA, pointB), GeometryUtils.vecDistance(pointB, pointC), GeometryUtils.vecDistance(pointC, pointD), GeometryUtils.vecDistance(pointD, pointA)});
            Iterator it = sideLengths.iterator();
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            double maxLength = ((Number) it.next()).doubleValue();
            while (it.hasNext()) {
                maxLength = Math.max(maxLength, ((Number) it.next()).doubleValue());
            }
            // indexOf finds the first side equal to the maximum. Index 0 or 2 means AB or CD is
            // longest, so that pair supplies maxValue and the other pair supplies minValue.
            int maxDimIndex = sideLengths.indexOf(maxLength);
            if (maxDimIndex != 0 && maxDimIndex != 2) {
                minValue = Math.min(((Number) sideLengths.get(ZERO)).doubleValue(), ((Number) sideLengths.get(2)).doubleValue());
                maxValue = Math.max(((Number) sideLengths.get(1)).doubleValue(), ((Number) sideLengths.get(3)).doubleValue());
            } else {
                maxValue = Math.max(((Number) sideLengths.get(ZERO)).doubleValue(), ((Number) sideLengths.get(2)).doubleValue());
                minValue = Math.min(((Number) sideLengths.get(1)).doubleValue(), ((Number) sideLengths.get(3)).doubleValue());
            }
            // Example: AB 300, CD 280, BC 160 and DA 170 give 300 / 160 = 1.875, which passes.
            if (!((maxValue / minValue) < 1.9)) return false;
            // ABC and ADC split the quad along AC, and BCD and BAD split it along BD. Perimeters
            // of 1000 and 1140 pass; 1000 and 1160 fail.
            double checkVal2 = trianglePerimeter(pointA, pointB, pointC);
            double checkVal3 = trianglePerimeter(pointA, pointD, pointC);
            double checkVal4 = trianglePerimeter(pointB, pointC, pointD);
            double checkVal5 = trianglePerimeter(pointB, pointA, pointD);
            // triangles split along each diagonal must have perimeters within 15% of each other
            return !(checkVal2 > checkVal3 * 1.15) && !(checkVal3 > checkVal2 * 1.15)
                    && !(checkVal4 > checkVal5 * 1.15) && !(checkVal5 > checkVal4 * 1.15);
        }
    }
}
