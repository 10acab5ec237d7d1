/*
 * Bundles Build's device model, manufacturer and OS release with constant app build and contact
 * values.
 */
package app.pdf.open

import android.os.Build
import com.easy.apps.pdfreader.activity.main.MainActivity

class FeedbackInfo(val activity: MainActivity) {

    val supportEmail = "support@feedback.example"
    val deviceModel: String = Build.MODEL
    val androidVersion: String = Build.VERSION.RELEASE
    val manufacturer: String = Build.MANUFACTURER
    val appVersion = "2.0.6"
    val versionCode: Int = 10016
}
