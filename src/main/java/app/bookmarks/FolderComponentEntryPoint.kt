package app.bookmarks

/** Marks the component that injects the Folder fragment. */
interface FolderComponentEntryPoint
