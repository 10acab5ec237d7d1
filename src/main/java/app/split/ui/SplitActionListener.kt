package app.split.ui

/** The split screen, which the part rows' delete and rename buttons act on. */
interface SplitActionListener
