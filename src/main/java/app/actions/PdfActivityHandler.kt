/*
 * A single callback type whose branch chooses the PDF viewer's reaction: recreating on an intent
 * for the open document, showing or hiding the banner, handling back presses, or finishing. Back
 * presses are handled in order: leave edit mode first, then ask about saving confirmed changes,
 * and only then exit through the paywall or an interstitial. Branch 3 is the callback handed to
 * the interstitial loader, and the last branch broadcasts notify_all before finishing.
 */
package app.actions

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import app.dialogs.SaveChangesDialog
import app.dialogs.SaveChangesObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.AppContext
import app.util2.extractDocumentPath
import app.util2.isPremium
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.PdfActivity

class PdfActivityHandler(val activity: PdfActivity, val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                p1 as Intent
                // Only an intent naming the document that is open now causes a recreate; intents
                // for other documents are ignored.
                if (p1.extractDocumentPath() == activity.documentPath) {
                    activity.recreate()
                }
            }
            1 -> {
                p1 as Boolean
                activity.binding.bannerBox.visibility = if (!p1) View.GONE else View.VISIBLE
            }
            2 -> {
                p1 as OnBackPressedCallback
                val binding = activity.binding
                val interceptor = binding.interceptor
                if (activity.editMode) {
                    // Leaving edit mode resets every tool of the interceptor before the UI is
                    // refreshed, and the back press goes no further.
                    activity.editMode = false
                    interceptor.tools.forEach {
                        it.reset()
                    }
                    activity.updateEditMode()
                } else if (interceptor.hasConfirmedChanges) {
                    val doneState = Lifecycle.State.RESUMED
                    val lifecycle = activity.lifecycle
                    // The save dialog, not cancellable, is shown only while RESUMED; otherwise a
                    // SaveChangesObserver is registered with RESUMED as its target state.
                    if (lifecycle.currentState == doneState) {
                        val dialog = SaveChangesDialog()
                        dialog.canCancel = false
                        dialog.show(activity.supportFragmentManager, "save_changes")
                    } else {
                        lifecycle.addObserver(SaveChangesObserver(doneState, lifecycle, activity, false))
                    }
                } else {
                    // Shows the paywall once the open count passes its limit, otherwise an interstitial.
                    if (!isPremium && activity.prefApp.openCount > activity.prefApp.maxOpenCount) {
                        // Example: with maxOpenCount 3 and openCount 4, the paywall opens,
                        // openCount resets to 0 and the limit rises to 4, so the next paywall
                        // needs more than 4 opens.
                        activity.prefApp.openCount = 0
                        activity.prefApp.maxOpenCount++
                        val intent = Intent(activity, PaywallActivity::class.java)
                        intent.putExtra("visible_no_shown", true)
                        activity.fileLauncher.launch(intent)
                    } else {
                        activity.interstitialLoader.show(activity, PdfActivityHandler(activity, 3))
                    }
                }
            }
            3 -> {
                p1 as Boolean
                activity.finish()
            }
            else -> {
                p1 as Boolean
                // The Boolean argument is not used; a local notify_all broadcast is sent before
                // finishing.
                LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(Intent("notify_all"))
                activity.finish()
            }
        }
    }
}
