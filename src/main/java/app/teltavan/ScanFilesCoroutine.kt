package app.teltavan

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.pdf.actions.ActionHandler
import app.intents.PendingIntentFlags
import app.notify.NotificationChannels
import app.pdf.scan.PdfQueryLambda
import app.util.ViewUtils
import app.util2.ContextHolder
import app.util2.getMainDatabase
import com.easy.apps.commons.service.FilesTriggerService
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import e0.j_2

/**
 * Posts one notification when the given paths include a file that is not yet in the main database.
 */
class ScanFilesCoroutine(
    private val filesService: FilesTriggerService,
    private val pathList: List<String>
) {

    suspend fun run() {
        val repository = filesService.getMainDatabase()
        // The sequence is lazy, so paths are mapped and filtered only up to the first unknown one.
        val it1: Iterator<String> = pathList.asSequence()
            .map(ActionHandler(18, filesService))
            .filter(PdfQueryLambda(15))
            .iterator()
        while (it1.hasNext()) {
            val it = it1.next()
            // A path that is not known yet is a new file
            if (repository.findByPath(it) == null) {
                ViewUtils.withMainContext {
                    val context = filesService.applicationContext
                    // Notification channels exist only from API 26, so the channel is created
                    // before posting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager: NotificationManager =
                            ContextHolder.appContext()
                                .getSystemService("notification") as NotificationManager
                        NotificationChannels.prepare()
                        notificationManager.createNotificationChannel(NotificationChannels.createChannel())
                    }
                    val action2: j_2 = j_2(
                        context,
                        "New file channel"
                    )
                    action2.h = 2
                    val string: String =
                        context.getResources().getString(R.string.pdf_easy_reader)
                    action2.e = j_2.b(string)
                    val color: Int = context.getColor(R.color.white)
                    val notification = action2.o
                    notification.ledARGB = color
                    // The LED blinks 3 ms on and 7 ms off in the white color.
                    notification.ledOnMS = 3
                    notification.ledOffMS = 7
                    // Clears and then sets bit 1, so that flag ends up set whatever it held
                    // before.
                    notification.flags = notification.flags and 1.inv() or 1
                    action2.f = j_2.b(context.getString(R.string.msg_new_file))
                    action2.g = PendingIntent.getActivity(
                        context, 1111, Intent(context, MainActivity::class.java),
                        PendingIntentFlags.flags
                    )
                    notification.icon = R.mipmap.ic_launcher
                    notification.vibrate = longArrayOf(0L)
                    action2.c(16, true)
                    action2.c(2, false)
                    (ContextHolder.appContext().getSystemService("notification") as NotificationManager).notify(
                        1111,
                        action2.a()
                    )
                }
                // At most one notification per run, however many new files exist.
                break
            }
        }
    }

}
