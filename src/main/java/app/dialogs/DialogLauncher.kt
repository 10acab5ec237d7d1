/*
 * Shows the app's dialog fragments on an activity's support fragment manager, but only while its
 * lifecycle is RESUMED; in any other state each method registers an observer so the dialog can be
 * shown later. Where a result listener is registered here, it is keyed by resultKey and clears
 * itself on the first result before running the caller's callback, so one show yields at most one
 * callback. The dialog's settings are copied onto the fresh fragment before show is called.
 */
package app.dialogs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class DialogLauncher {

    /**
     * dismissAction is set on the new RateDialog before show, so it is in place before the
     * fragment is added.
     */
    fun showRateDialog(activity: FragmentActivity, dismissAction: String) {
        val state = Lifecycle.State.RESUMED
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState == state) {
            RateDialog().apply {
                this.dismissAction = dismissAction
            }.show(activity.supportFragmentManager, "rate")
        } else {
            lifecycle.addObserver(DeleteOrRateDialogObserver(state, lifecycle, activity, dismissAction, 1))
        }
    }

    fun showOptionDialog(
        activity: FragmentActivity,
        resultKey: String,
        titleRes: Int,
        descriptionRes: Int,
        callback: (Boolean) -> Unit
    ) {
        // Registered before the lifecycle check, so it is in place whether the dialog opens now or
        // after resume; setting another listener for the same key replaces this one.
        val resultListener = FragmentResultListener { _, result ->
            activity.supportFragmentManager.clearFragmentResultListener(resultKey)
            // A bundle without "confirm" reads as false.
            callback(result.getBoolean("confirm"))
        }
        activity.supportFragmentManager.setFragmentResultListener(
            resultKey, activity, resultListener
        )

        val dialog = ConfirmDialogFragment()
        dialog.resultKey = resultKey
        dialog.confirmRes = titleRes
        dialog.descriptionRes = descriptionRes
        // For example, resultKey "merge" gives the tag "merge_dialog".
        val tag = "${resultKey}_dialog"
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            dialog.show(activity.supportFragmentManager, tag)
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Removed before showing, so a later pause and resume does not show the
                        // same dialog instance a second time.
                        lifecycle.removeObserver(this)
                        dialog.show(activity.supportFragmentManager, tag)
                    }
                }
            })
        }

    }

    fun showNameDialog(
        resultKey: String,
        name: String,
        activity: FragmentActivity,
        callback: (String) -> Unit
    ) {
        val state = Lifecycle.State.RESUMED
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState == state) {
            val supportFragmentManager = activity.supportFragmentManager
            val resultListener = FragmentResultListener { _, result ->
                supportFragmentManager.clearFragmentResultListener(resultKey)
                val targetName = result.getString("name")
                // A result bundle with no "name" string throws a NullPointerException here instead
                // of calling back.
                callback(targetName!!)
            }
            supportFragmentManager.setFragmentResultListener(
                resultKey, activity, resultListener
            )
            val fragment = NameDialogFragment()
            fragment.resultKey = resultKey
            fragment.name = name
            fragment.show(supportFragmentManager, "name")
        } else {
            // In this branch no result listener is registered here; the observer is given the key,
            // the callback and the name.
            lifecycle.addObserver(
                PasswordDialogObserver2(state, lifecycle, activity, resultKey, callback, name)
            )
        }
    }

    /**
     * With the defaults the menu gets page -1 and isHistoryBtn false.
     */
    fun showMenuDialog(
        uri: Uri, password: String, activity: FragmentActivity, pageNumber: Int = -1,
        loading: Boolean = false
    ) {
        val state = Lifecycle.State.RESUMED
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState == state) {
            PdfMenuDialog().apply {
                this.uri = uri
                this.password = password
                this@apply.currentPage = pageNumber
                this@apply.isHistoryBtn = loading
            }
                .show(
                    activity.supportFragmentManager,
                    "menu_dialog"
                )
        } else {
            lifecycle.addObserver(
                MenuDialogObserver(
                    state, lifecycle, uri,
                    password, pageNumber, loading, activity
                )
            )
        }
    }
}
