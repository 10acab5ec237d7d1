package app.pdf.actions

/** The split screen whose parts RenameSplitPartDialog renames. */
interface RenameCallback
