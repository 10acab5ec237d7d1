package gestures

/** Where the current touch gesture went down, and whether it has since moved away from there. */
class TouchTracker {
    var startX = 0f
    var startY = 0f
    var moved = false
}
