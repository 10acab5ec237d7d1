package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager

/** The channel the "new file" notification is posted on. */
object NotificationChannels {
    const val NEW_FILE = "New file channel"

    fun createChannel() = NotificationChannel(NEW_FILE, NEW_FILE, NotificationManager.IMPORTANCE_HIGH)
}
