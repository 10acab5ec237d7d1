package app.bookmarks

/** Marks the component that injects the VisibleFiles fragment. */
interface VisibleFilesComponentEntryPoint
