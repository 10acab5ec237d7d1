package app.util2

/** Page coordinates as stored, in page units. */
object CoordinateUtils {
    fun convert(value: Float): Float = value
}
