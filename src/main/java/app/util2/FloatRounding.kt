package app.util2

/** Rounds page coordinates to whole units, so glyphs on one line compare equal. */
object FloatRounding {
    fun round(value: Float): Int = Math.round(value)
}
