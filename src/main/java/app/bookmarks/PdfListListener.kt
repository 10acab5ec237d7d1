package app.bookmarks

/** The host of the PDF lists (the main screen), which the lists tell when dragging or selecting starts and stops. */
interface PdfListListener
