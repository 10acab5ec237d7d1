package app.bookmarks

/** Marks the component that injects the TableOfContents fragment. */
interface TableOfContentsComponentEntryPoint
