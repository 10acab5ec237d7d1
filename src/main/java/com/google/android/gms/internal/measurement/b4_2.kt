package com.google.android.gms.internal.measurement

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

/** The app's content-URI lookups (the class keeps the shipped build's name). */
object b4_2 {
    /** The display name of [uri] (a file's own name), or null when the provider has none. */
    @JvmStatic
    fun a(context: Context, uri: Uri): String? =
        if (uri.scheme == "file") uri.lastPathSegment else query(context, uri, OpenableColumns.DISPLAY_NAME)

    /** The file path (DATA column) behind a media [uri], or null when it has none. */
    @JvmStatic
    fun b(context: Context, uri: Uri?): String? = uri?.let { query(context, it, MediaStore.MediaColumns.DATA) }

    private fun query(context: Context, uri: Uri, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
