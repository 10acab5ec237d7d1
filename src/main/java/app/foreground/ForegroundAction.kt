/*
 * A zero-argument function object that runs one of three actions chosen by kind, reading its
 * inputs from four untyped slots by cast. Kind 0 moves a WorkManager worker to the foreground.
 * Kind 1 starts a media store path update for a directory and keeps that update off the main
 * thread. Any other kind updates the media store row for an old path to a new one, then runs the
 * callback. Kind 1 builds a kind 2 instance through the secondary constructor and runs it, so the
 * slot order used there must match what the other branch reads.
 */
package app.foreground

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import app.actions.PdfBaseActivity
import app.pdf.open.fileNameOf
import app.task2.PathUpdateAction
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import actions.ActionRunnable
import java.io.File
import java.util.UUID

class ForegroundAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Maps oldPath to first, callback to second, newPath to third and context to fourth, which is
     * the slot layout the else branch casts back.
     */
    constructor(oldPath: String, context: Context, callback: PathUpdateAction, newPath: String) : this(
        oldPath, callback, newPath, context, 2
    )

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Moves the running worker to the foreground and posts its notification
                val n = first as WorkForegroundUpdater
                val uuid: UUID = second as UUID
                val p2 = third as ForegroundInfo
                val context: Context = fourth as Context
                n.setForegroundAsync(context, uuid, p2)
                return null
            }

            1 -> {
                val file: File = first as File
                // Anything that is not a directory, including a missing path, ends here and no
                // update or callback runs.
                if (!file.isDirectory) {
                    return Unit
                }
                val activity = second as PdfBaseActivity<*>
                val newPath: String = fourth as String
                val oldPath: String = third as String
                val callback = PathUpdateAction(activity, newPath, oldPath, 1)
                val update = ForegroundAction(oldPath, activity, callback, newPath)
                // The media store update must not run on the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread(ActionRunnable(26, update)).start()
                } else {
                    update.invoke()
                }
            }

            else -> {
                val context: Context = fourth as Context
                val contentValues = ContentValues()
                val e: String = third as String
                contentValues.put("_data", e)
                contentValues.put(
                    "_display_name",
                    e.fileNameOf()
                )
                contentValues.put(
                    "title",
                    e.fileNameOf()
                )
                val contentUri: Uri = MediaStore.Files.getContentUri("external")
                // Only rows whose _data equals the old path are changed; if none match, nothing
                // changes and the callback still runs.
                val selectionArgs = arrayOf(first as String)

                // A failed update is only printed, so the callback below runs whether or not the
                // update succeeded.
                try {
                    context.contentResolver.update(
                        contentUri, contentValues, "_data = ?", selectionArgs
                    )
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
                (second as PathUpdateAction).invoke()
            }
        }
        // Kinds 1 and 2 return Unit here; kind 0 returns null above.
        return Unit
    }


}
