package app.foreground

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import app.actions.PdfBaseActivity
import app.pdf.open.FileUtils
import app.task2.PathUpdateAction
import androidx.work.impl.foreground.SystemForegroundService
import b3.z_2
import c3.e0_2
import app.foreground.n_2
import actions.ActionRunnable
import java.io.File
import java.util.UUID

/**
 * One callable for three jobs chosen by kind. The four slots are cast differently per kind, so a
 * slot of the wrong type throws ClassCastException.
 */
class ForegroundAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds the kind-2 media store update, with the slots holding old path, callback, new path
     * and context.
     */
    constructor(oldPath: String, context: Context, callback: PathUpdateAction, newPath: String) : this(
        oldPath, callback, newPath, context, 2
    )

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Moves the running worker to the foreground and posts its notification
                val n: n_2 = first as n_2
                val uuid: UUID = second as UUID
                val p2: b3.p = third as b3.p
                val context: Context = fourth as Context

                val uuid2: String = uuid.toString()
                val c: k3.n_2? = n.c.g(uuid2)
                // Fails when nothing is found for this id or c.b.a() is true. The message ties
                // this to work that has already returned its Result.
                if (c == null || c.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor: c3.d_2 = n.b
                // Holding processor.k makes moving the entry from g to f one step for other
                // holders of the lock.
                synchronized(processor.k) {
                    z_2.e().f(c3.d_2.l, "Moving WorkSpec ($uuid2) to the foreground")
                    val g: e0_2? = processor.g.remove(uuid2) as e0_2?
                    if (g != null) {
                        // The lock is created and acquired only for the first move. Later moves
                        // reuse the held lock.
                        if (processor.a == null) {
                            processor.a =
                                l3.i.a(processor.b, "ProcessorForegroundLck")
                                    .also { it.acquire() }
                        }
                        processor.f.put(uuid2, g)

                        val start: Intent =
                            j3.a_2.a(processor.b, c9.ae_2.b(g.a), p2)
                        val b: Context = processor.b
                        // From API 26 the start goes through a1.a_2.m. Older versions start the
                        // service directly.
                        if (Build.VERSION.SDK_INT >= 26) {
                            a1.a_2.m(b, start)
                        } else {
                            b.startService(start)
                        }
                    }
                }

                val d5: k3.j_2 = c9.ae_2.b(c)
                j3.a_2.k
                Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", p2.a)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", p2.b)
                    putExtra("KEY_NOTIFICATION", p2.c)
                    putExtra("KEY_WORKSPEC_ID", d5.a)
                    putExtra("KEY_GENERATION", d5.b)
                }.let {
                    context.startService(it)
                }
                return null
            }

            1 -> {
                val file: File = first as File
                // Only directories continue. A plain file returns Unit with no media store change.
                if (!file.isDirectory) {
                    return Unit
                }
                val activity: PdfBaseActivity = second as PdfBaseActivity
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
                // Rows whose _data equals the old path are rewritten to the new path, with display
                // name and title taken from its file name.
                contentValues.put("_data", e)
                contentValues.put(
                    "_display_name",
                    FileUtils.fileNameOf(e)
                )
                contentValues.put(
                    "title",
                    FileUtils.fileNameOf(e)
                )
                val contentUri: Uri = MediaStore.Files.getContentUri("external")
                val selectionArgs = arrayOf(first as String)

                // A failed update is only printed. The callback below still runs either way.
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
        return Unit
    }


}
