/*
 * Loads file thumbnails into ImageViews through a shared Glide RequestManager. PDF files are
 * handed to a task posted on the view. Other files are loaded by path as drawables with disk
 * caching off and a per-file signature, and the caller's callback learns whether the image
 * arrived.
 */
package app.thumbnail

import android.widget.ImageView
import app.common.Callback
import app.ui.tasks.SwitchSupplier
import app.util2.AppContext
import app.util2.createSupplierLazy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.easy.apps.pdfreader.App
import java.io.File
import java.util.UUID

abstract class ThumbnailLoader {
    companion object {
        val glideManager = createSupplierLazy<RequestManager>(
            SwitchSupplier(
                3
            )
        )
        fun loadThumbnail(view: ImageView, file: File, loadDone: Callback) {
            val key = file.absolutePath
            // Extension matching is case-insensitive, so Report.PDF also takes the PDF branch.
            when (file.extension.lowercase()) {
                "pdf" -> view.post(LoadDoneTask(key, view, loadDone, file, 4))
                else -> glideManager.value.asDrawable().load(key)
                    .listener(LoadCallback(loadDone))
                    .signature(getGlideKey(file))
                    .apply(thumbnailOptions)
                    .into(view)
            }
        }

        val thumbnailOptions: RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)

        /**
         * Keeps a random UUID per absolute path in the app settings preferences, so a path's
         * signature stays fixed across runs. Clearing that entry yields a new key, and Glide then
         * treats the file as new.
         */
        fun getGlideKey(file: File): ObjectKey {
            val key = file.absolutePath
            val settings = (AppContext.get() as App).appSettings
            val glideKeys = settings.sharedPreferences
            var objectKey = glideKeys.getString(key, null)
            if (objectKey == null) {
                // first request for this file: store a fresh key
                objectKey = UUID.randomUUID().toString()
                val editor = glideKeys.edit()
                editor.putString(key, objectKey)
                editor.apply()
            }

            return ObjectKey(objectKey)
        }
    }
}
