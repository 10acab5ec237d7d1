/*
 * Opens a chooser for a mailto feedback email to the support address. The email carries the
 * feedback subject and a body with the device, Android and app version details. Any exception
 * while building or launching the intent is caught and dropped, and the user gets no message.
 */
package app.main

import android.content.Intent
import android.net.Uri
import app.pdf.open.FeedbackInfo
import com.easy.apps.pdfreader.R

class FeedbackEmailAction(private val info: FeedbackInfo) : () -> Unit {

    override fun invoke() {
        // EXTRA_EMAIL takes a String array, so a one-slot array is filled inside apply.
        val emails = arrayOfNulls<String>(1)
        val activity = info.activity
        try {
            // The leading blank lines leave room above the device details for the user's message.
            val bodyText =
                "\n\n\nPhone: ${info.manufacturer} ${info.deviceModel}\nAndroid: ${info.androidVersion}\nVersion: ${info.appVersion} (${info.versionCode})\n"

            Intent(Intent.ACTION_SENDTO).apply {
                // A bare mailto: scheme limits ACTION_SENDTO handlers to email apps, and the
                // recipients come from the extra.
                data = Uri.parse("mailto:")
                emails[0] = info.supportEmail
                putExtra(Intent.EXTRA_EMAIL, emails)
                putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.feedback))
                putExtra(Intent.EXTRA_TEXT, bodyText)
            }.also { intent ->
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        activity.resources.getString(R.string.feedback)
                    )
                )
            }
        } catch (e: Exception) {
        }


    }


}
