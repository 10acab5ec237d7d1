package app.pdflist

/** The fragment that lists a document's contents; a tapped entry sends its page from there. */
interface TableOfContentsHost
