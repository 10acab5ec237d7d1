package app.pdflist

/** The fragment that lists bookmarks; row taps and row menus act through it. */
interface BookmarkListener
