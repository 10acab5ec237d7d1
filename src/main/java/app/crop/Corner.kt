package app.crop

/** The four corners of a crop quad, clockwise from top-left (serialized as "com.easy.apps.docscanner.QuadCorner"). */
enum class Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }
