/*
 * Checks a list of path strings for a file the main database does not know yet and posts a
 * notification for the first one found. Each path is parsed as a Uri, mapped through b4_2.b and
 * kept only if PdfQueryLambda(15) returns true. The pipeline is a lazy sequence, so mapping and
 * filtering happen one element at a time as the loop pulls from it. The notification is built and
 * posted inside ViewUtils.withMainContext, and the loop stops after posting it.
 */
package app.teltavan

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notify.NotificationChannels
import app.pdf.scan.PdfQueryLambda
import app.util.ViewUtils
import app.util2.AppContext
import app.util2.getMainDatabase
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.google.android.gms.internal.measurement.b4_2

class ScanFilesCoroutine(
    private val filesService: Context,
    private val pathList: List<String>
) {

    suspend fun run() {
        val repository = filesService.getMainDatabase()
        // Paths for which b4_2.b returns null are dropped before the filter sees them.
        val it1: Iterator<String> = pathList.asSequence()
            .mapNotNull { b4_2.b(filesService, Uri.parse(it)) }
            .filter { PdfQueryLambda(15)(it) as Boolean }
            .iterator()
        while (it1.hasNext()) {
            val it = it1.next()
            // A path that is not known yet is a new file
            if (repository.findByPath(it) == null) {
                ViewUtils.withMainContext {
                    val context = filesService.applicationContext
                    // Notification channels exist only from Android 8.0 on; creating a channel
                    // whose id already exists does not add a second one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager: NotificationManager =
                            AppContext.get()
                                .getSystemService("notification") as NotificationManager
                        notificationManager.createNotificationChannel(NotificationChannels.createChannel())
                    }
                    val action2 = NotificationCompat.Builder(
                        context,
                        NotificationChannels.NEW_FILE
                    )
                    action2.setPriority(NotificationCompat.PRIORITY_MAX)
                    val string: String =
                        context.getResources().getString(R.string.pdf_easy_reader)
                    action2.setContentTitle(string)
                    val color: Int = context.getColor(R.color.white)
                    // The LED blinks 3 ms on and 7 ms off in the white color, and the lights flag
                    // is set.
                    action2.setLights(color, 3, 7)
                    action2.setContentText(context.getString(R.string.msg_new_file))
                    // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 1111 and
                    // replaces its extras, and FLAG_IMMUTABLE is required from Android 12 on.
                    action2.setContentIntent(PendingIntent.getActivity(
                        context, 1111, Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    ))
                    action2.setSmallIcon(R.mipmap.ic_launcher)
                    // A pattern of just 0 means no delay and no vibration segment.
                    action2.setVibrate(longArrayOf(0L))
                    action2.setAutoCancel(true)
                    action2.setOngoing(false)
                    (AppContext.get().getSystemService("notification") as NotificationManager).notify(
                        1111,
                        action2.build()
                    )
                }
                // At most one notification per run; paths after the first new one are never looked
                // up.
                break
            }
        }
    }

}
