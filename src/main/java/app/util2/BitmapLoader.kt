package app.util2

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** File paths and shareable content URIs of the app's files. */
object BitmapLoader {
    /** The URI names a plain file path (no scheme, or "file"). */
    @JvmStatic
    fun hasDirectPath(uri: Uri) = uri.scheme == null || uri.scheme == "file"

    @JvmStatic
    fun canOpenDirectly(uri: Uri) = hasDirectPath(uri)

    /** The file path of a plain-file URI, else null. */
    @JvmStatic
    fun pathOf(uri: Uri): String? = if (hasDirectPath(uri)) uri.path else null

    @JvmStatic
    fun fromFile(file: File): Uri = Uri.fromFile(file)

    /** A plain-file URI becomes a content URI of the app's FileProvider; others stay as they are. */
    @JvmStatic
    fun Uri.toShareableUri(): Uri =
        if (hasDirectPath(this)) FileProvider.getUriForFile(AppContext.get(), AppContext.get().packageName + ".provider", File(path!!)) else this

    @JvmStatic
    fun toContentUri(uri: Uri) = uri.toShareableUri()
}
