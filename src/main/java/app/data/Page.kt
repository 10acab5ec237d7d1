package app.data

/** A page picked for a new document: a page of a PDF file or a whole image. */
sealed class Page
