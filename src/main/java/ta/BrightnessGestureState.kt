package ta

/** Tracks lifts on a view: the time of the last one and whether it came within 300 ms of the one before. */
abstract class BrightnessGestureState {
    var lastTouchUpTime = 0L
    var isQuickRepeat = false

    /** Called on each lift, before [isQuickRepeat] is set for the next one. */
    abstract fun handleTap()
}
