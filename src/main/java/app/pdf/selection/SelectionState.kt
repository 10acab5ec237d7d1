package app.pdf.selection

/** Stages of a text selection, reported to the viewer. */
enum class SelectionState { SELECTION_ENABLED, SELECTION_DISABLED, SELECTION_START, SELECTION_PROGRESS, SELECTION_END }
