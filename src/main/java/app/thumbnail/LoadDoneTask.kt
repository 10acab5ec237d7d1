package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.common.Callback
import app.util2.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.easy.apps.pdfreader.App
import java.io.File

/**
 * Posted to [view] so its width is known when it runs. Kind 4, the only one posted: loads the
 * first-page cover of the PDF at [key] through [PdfThumbnailLoader] and reports to [loadDone].
 */
class LoadDoneTask(
    private val key: String,
    private val view: ImageView,
    private val loadDone: Callback,
    private val file: File,
    private val kind: Int,
) : Runnable {
    override fun run() {
        registered
        ThumbnailLoader.glideManager.value.asBitmap()
            .load(PdfCoverData(key, view.width).toString())
            .listener(LoadCallback(loadDone))
            .signature(ThumbnailLoader.getGlideKey(file))
            .apply(ThumbnailLoader.thumbnailOptions)
            .into(view)
    }

    companion object {
        /** Puts the PDF cover loader in front of Glide's String loaders, once per process. */
        private val registered by lazy {
            val context: Context = AppContext.get()
            Glide.get(context).registry.prepend(String::class.java, Bitmap::class.java, object : ModelLoaderFactory<String, Bitmap> {
                override fun build(factory: MultiModelLoaderFactory) = PdfThumbnailLoader(context, (context as App).appSettings)
                override fun teardown() {}
            })
        }
    }
}
