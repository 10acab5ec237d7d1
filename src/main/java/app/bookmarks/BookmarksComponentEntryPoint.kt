package app.bookmarks

/** Marks the component that injects the Bookmarks fragment. */
interface BookmarksComponentEntryPoint
