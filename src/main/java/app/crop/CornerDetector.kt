/*
 * Finds a document's four corners in a bitmap. It tries QuadDetector settings in turn, ranks the
 * first non-empty set of candidates with QuadComparator and returns the top one. If no setting
 * finds any, the whole bitmap is returned as the quad.
 */
package app.crop

import android.graphics.Bitmap
import android.util.Size
import app.geometry.Point2D
import app.quad.QuadComparator
import app.serialization.Quad
import org.opencv.android.Utils
import org.opencv.core.Mat
import vision.quads.QuadDetector

object CornerDetector {

    /**
     * A later entry runs only when every earlier one found nothing, so the order of this list
     * decides which settings win.
     */
    val anchors = listOf(
        QuadDetector(
            cannyThreshold1 = -70.0,
            minAreaFraction = 0.7
        ),
        QuadDetector(
            cannyThreshold1 = -100.0,
            minAreaFraction = 1.0
        ),
        QuadDetector(
            cannyThreshold1 = 0.0,
            minAreaFraction = 1.0
        ),
        QuadDetector(
            cannyThreshold1 = -30.0,
            minAreaFraction = 1.3
        ),
        QuadDetector(
            cannyThreshold1 = -50.0,
            minAreaFraction = 1.5
        ),
        QuadDetector(
            cannyThreshold1 = -100.0,
            minAreaFraction = 2.0
        )
    )

    suspend fun detect(bitmap: Bitmap): Quad {
        val size = Size(bitmap.width, bitmap.height)
        for (anchor in anchors) {
            val mat = Mat()
            val corners = try {
                Utils.bitmapToMat(bitmap, mat)
                anchor.findQuadrilaterals(mat)
            } finally {
                // Freed in finally so the native matrix is released even if conversion or
                // detection throws.
                mat.release()
            }
            if (corners.isNotEmpty()) {
                return corners
                    .sortedWith(QuadComparator(size))
                    .firstOrNull()
                    ?: continue
            }
        }
        // For example, a 400x300 bitmap falls back to the corners (0,0), (400,0), (400,300) and
        // (0,300).
        val w = bitmap.width.toDouble()
        val h = bitmap.height.toDouble()
        return Quad(
            topLeftCorner = Point2D(0.0, 0.0),
            topRightCorner = Point2D(w, 0.0),
            bottomRightCorner = Point2D(w, h),
            bottomLeftCorner = Point2D(0.0, h)
        )
    }
}
