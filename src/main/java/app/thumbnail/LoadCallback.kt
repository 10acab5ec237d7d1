package app.thumbnail

import app.common.Callback

/**
 * Wraps the callback handed to the Glide request in loadThumbnail.
 */
class LoadCallback(val loadDone: Callback)
