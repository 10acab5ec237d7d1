package app.common

/** A one-argument callback; thumbnail loads report true when the image is shown, false when it failed. */
typealias Callback = (Any?) -> Any?
