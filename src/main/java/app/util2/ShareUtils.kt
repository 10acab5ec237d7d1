/*
 * Shares a uri through the system chooser with a read grant. compareNullable orders null values
 * before non-null values.
 */
package app.util2

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.BitmapLoader.toShareableUri
import com.easy.apps.pdfreader.R

object ShareUtils
{
    fun <T: Comparable<T>?> compareNullable(a: T, b: T): Int {
        return when {
            // The identity test comes first, so two nulls compare equal and give 0.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }
    }

    fun sharePdf(context: Context, uri: Uri) {
        shareUri(context, uri, "application/pdf")
    }

    fun shareUri(context: Context, uri: Uri, mime: String) {
        val contentUri = uri.toShareableUri()
        val intent = Intent("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.STREAM", contentUri)
        intent.type = mime
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The uri also goes into ClipData so that the read permission reaches the app chosen in
        // the chooser.
        intent.clipData = ClipData.newRawUri("", contentUri)
        val sharePdf = context.resources.getString(R.string.share)
        context.startActivity(Intent.createChooser(intent, sharePdf))
    }
}
