package app.bookmarks

/** Marks the component that injects the RecentPdf fragment. */
interface RecentPdfComponentEntryPoint
