/*
 * Turns a media Uri into a file-system path string, first by reading it from the Uri text and
 * otherwise by working out a MediaStore id from the scheme and authority. That id becomes an
 * external files content Uri, which is passed with the stored application context to b4_2.b, and
 * that call's result is returned. queryFirstId serves the two cases that need a database lookup.
 */
package app.media

import android.app.Service
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.util2.BitmapLoader
import com.google.android.gms.internal.measurement.b4_2

class MediaPathResolver(val context: Context, createIfUnsupported: Boolean) {

    constructor(context: Service) : this(
        checkNotNull(checkNotNull(context).applicationContext),
        false
    )

    constructor(context: android.content.Context) : this(context.applicationContext, false)

    fun resolvePath(uri: Uri): String? {
        val filePath = uri.path
        if (BitmapLoader.hasDirectPath(uri)) return filePath

        val uriAsString = uri.toString()
        when {
            uriAsString.contains(context.packageName) -> {
                // The first "storage/" segment anchors the result, e.g.
                // "/root/storage/emulated/0/a.jpg" becomes "/storage/emulated/0/a.jpg"; with no
                // such segment substringAfter keeps the whole path, giving "/storage/" plus it.
                return filePath?.substringAfter("storage/")?.let { "/storage/$it" }
            }

            // contains has already matched, so indexOf never gives -1:
            // "/x/storage/emulated/0/a.jpg" (index 2) is cut to "0/a.jpg" and re-prefixed.
            filePath != null && filePath.contains("/storage/emulated/") -> {
                // 18 is the length of "/storage/emulated/"
                return filePath
                    .indexOf("/storage/emulated/")
                    .takeUnless { it == -1 }
                    ?.let { filePath.substring(it + 18, filePath.length) }
                    .let { "/storage/emulated/${it ?: filePath}" }
            }

            else -> {
                val assetId = when (uri.scheme) {
                    "file" -> queryFirstId(
                        projection = arrayOf(MediaStore.Files.FileColumns._ID),
                        selection = MediaStore.Files.FileColumns.DATA + "= ?",
                        selectionArgs = arrayOf(uri.path)
                    )

                    "content" -> when (uri.authority) {
                        "media" -> try {
                            // A non-numeric last segment throws NumberFormatException, which
                            // becomes a null id.
                            uri.lastPathSegment?.toLong()
                        } catch (e: Exception) {
                            null
                        }

                        "com.android.externalstorage.documents" -> {
                            val path = uri.path!!.substringAfter("/document/primary:")
                            // LIKE with a leading % matches any stored path ending in the
                            // document's relative path, and the first row wins.
                            queryFirstId(
                                projection = arrayOf(MediaStore.Files.FileColumns._ID),
                                selection = MediaStore.Files.FileColumns.DATA + " LIKE ?",
                                selectionArgs = arrayOf("%$path")
                            )
                        }

                        "com.android.providers.media.documents", "com.android.providers.downloads.documents" -> try {
                            // A segment such as "image:42" yields 42; a missing colon or a
                            // non-numeric part throws and gives null.
                            uri.lastPathSegment?.split(":")
                                ?.get(1)
                                ?.toLong()
                        } catch (e: Exception) {
                            null
                        }

                        else -> null
                    }

                    else -> null
                }

                // Id 42 becomes the external files content Uri ending in /42; a null id skips
                // b4_2.b and returns null.
                return assetId?.let {
                    ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), it)
                }
                    ?.run { b4_2.b(context, this) }
            }
        }
    }

    private fun queryFirstId(
        projection: Array<String>,
        selection: String,
        selectionArgs: Array<out String?>
    ): Long? {
        // A failed lookup yields no id instead of an error
        return try {
            val result = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                null
            ) ?: return null
            // use closes the cursor on every exit; with no rows moveToFirst fails and the column
            // read throws, which the catch turns into null.
            result.use { cursor ->
                cursor.moveToFirst()
                val idx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                if (cursor.isNull(idx)) return null
                cursor.getLong(idx)
            }
        } catch (e: Exception) {
            null
        }
    }
}
