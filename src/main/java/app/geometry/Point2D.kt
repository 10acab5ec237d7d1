package app.geometry

/** A point of the crop geometry, in image pixels. */
data class Point2D(@JvmField var x: Double, @JvmField var y: Double)
