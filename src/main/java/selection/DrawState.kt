package selection

/** Stages of an ink stroke, reported to the viewer as the finger draws. */
enum class DrawState { START_DRAW, DRAW_PROGRESS, END_DRAW }
