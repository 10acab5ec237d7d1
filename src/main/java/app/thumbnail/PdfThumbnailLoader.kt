/*
 * Glide model loader that turns a JSON cover string into a fetch job for PdfThumbnailFetcher. Each
 * path is mapped to a random key kept in shared preferences, and that key becomes the Glide cache
 * key. A path therefore keeps one key across runs until its preference entry is removed.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.prefs.GlideFileKeyStore
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.util.UUID

class PdfThumbnailLoader(
    context: Context,
    val glideKeys: GlideFileKeyStore
) :
    ModelLoader<String, Bitmap> {
    override fun buildLoadData(input: String, width: Int, height: Int, options: Options): LoadData<Bitmap> {
        // The non-null assertion relies on Glide checking handles first; input that fails to
        // decode throws here.
        val decode = PdfCoverData.decode(input)!!
        val path = decode.path
        val glideKeys = glideKeys
        val prefs = glideKeys.sharedPreferences
        val str = prefs.getString(path, null)
        // The first request for a path creates and stores a key; later requests reuse the stored
        // one.
        val result = if (str == null) {
            UUID.randomUUID().toString()
        } else {
            str
        }
        if (str == null) {
            val editor = prefs.edit()
            editor.putString(path, result)
            editor.apply()
        }

        // decode.size becomes the width the fetcher scales toward.
        return LoadData<Bitmap>(ObjectKey(result), PdfThumbnailFetcher(this, path, result, decode.size))
    }

    override fun handles(input: String): Boolean {
        return PdfCoverData.decode(input) != null
    }

    val cacheDir:File?

    init {
        val cacheDir = context.applicationContext.cacheDir
        // Reuses the image_manager_disk_cache directory, creating it if it is missing. cacheDir
        // stays null if that directory cannot be created or the app cache dir is null.
        val imageManagerCache = if (cacheDir != null) {
            val cache = File(cacheDir, "image_manager_disk_cache")
            if (cache.isDirectory) cache else if (!cache.mkdirs()) null else cache
        } else {
            // Level 6 is Log.ERROR.
            if (Log.isLoggable("Glide", 6)) {
                Log.e(
                    "Glide",
                    "default disk cache dir is null"
                )
            }
            null
        }
        this.cacheDir = imageManagerCache
    }
}
