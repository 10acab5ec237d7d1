package app.text

/** A page's media box size in PDF units. */
data class PageSize(val width: Float, val height: Float)
