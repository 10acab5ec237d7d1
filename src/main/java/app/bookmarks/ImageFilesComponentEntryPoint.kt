package app.bookmarks

/** Marks the component that injects the ImageFiles fragment. */
interface ImageFilesComponentEntryPoint
