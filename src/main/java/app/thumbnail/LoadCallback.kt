package app.thumbnail

import app.common.Callback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Wraps the callback handed to the Glide request in loadThumbnail: true once the image is shown,
 * false when the load failed. Glide still sets the result (or error) on the view itself.
 */
class LoadCallback<R>(val loadDone: Callback) : RequestListener<R> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        loadDone(false)
        return false
    }

    override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loadDone(true)
        return false
    }
}
