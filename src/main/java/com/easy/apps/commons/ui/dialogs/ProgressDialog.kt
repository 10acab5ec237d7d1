package com.easy.apps.commons.ui.dialogs

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.easy.apps.pdfreader.R
import fc.b_2
import g.e_2
import ia.f_2
import ia.i
import ia.j_2
import ia.k_2
import ia.m_2
import ia.r_2
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import sb.t1_2
import splitties.dimensions.dip
import splitties.resources.str
import splitties.views.backgroundResource
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.gravityCenter
import splitties.views.padding
import u2.o_2

/**
 * Blocking progress dialog. While it exists the activity's orientation is locked, and it is reset
 * to SCREEN_ORIENTATION_USER once, on dismiss or destroy.
 */
class ProgressDialog : CommonDialogFragment() {

    private var launch: Job? = null
    private var lockBackStack = true
    /**
     * Set once the orientation reset has run, so dismiss followed by onDestroy does not reset it
     * twice.
     */
    private var isOrientationReturnedToDef = false
    var isShown = false
        private set
    /**
     * Held only in this field, not in arguments, so an instance recreated by the FragmentManager
     * has no callback.
     */
    private var onResume: (ProgressDialog.() -> Unit)? = null

    private fun cancelJob() {
        launch?.cancel("Cancel progress")
        launch = null
    }

    override fun onResume() {
        super.onResume()
        isShown = true
        // Runs on every resume, not once, so the callback can fire again after the host comes back
        // from the background.
        this.onResume?.invoke(this)
    }

    override fun dismiss() {
        cancelJob()
        isShown = false
        onResume = null
        if (!isOrientationReturnedToDef) {
            isOrientationReturnedToDef = true
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        dialogRef.set(null)
        super.dismiss()
    }

    override fun onDestroy() {
        cancelJob()
        isShown = false
        onResume = null
        if (!isOrientationReturnedToDef) {
            isOrientationReturnedToDef = true
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        dialogRef.set(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lockBackStack = it.getBoolean(lockBackStackArg)
        }
        // The companion keeps the most recently created instance here; dismiss and onDestroy clear
        // it.
        dialogRef.set(this)
        isOrientationReturnedToDef = false
        val activity = requireActivity()
        // Lock the current orientation; Configuration and ActivityInfo use different constants
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun setupDialog(dialogBuilder: y9.b_2) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When lockBackStack is true, back presses and outside touches do not cancel the dialog.
        isCancelable = !lockBackStack

        val builder = b_2(requireActivity())

        (builder.d as e_2).k = requireActivity().frameLayout {
            isKeepScreenOn = true
            addView(
                verticalLayout {
                    backgroundResource = R.drawable.background_for_progress_bar
                    padding = dip(16)
                    addView(
                        j_2(
                            requireActivity(),
                            null,
                            R.attr.circularProgressIndicatorStyle,
                            R.style.Widget_MaterialComponents_CircularProgressIndicator
                        ).apply {
                            // Indeterminate and determinate drawables share one drawing delegate
                            val spec = b as k_2
                            val drawingDelegate = f_2(spec)
                            val indeterminate = r_2(
                                context,
                                spec,
                                drawingDelegate,
                                i(spec))
                            val staticDrawable = o_2()
                            staticDrawable.b = context.resources.getDrawable(R.drawable.indeterminate_static, null)
                            indeterminate.o = staticDrawable
                            indeterminateDrawable = indeterminate

                            progressDrawable = m_2(
                                context,
                                spec,
                                drawingDelegate)
                            // Starts indeterminate; progressDrawable is only drawn if the
                            // indicator is later made determinate.
                            isIndeterminate = true
                        },
                        lParams(gravity = gravityCenter)
                    )
                    addView(
                        textView {
                            typeface = Typeface.create(typeface, Typeface.BOLD)
                            textSize = 16f
                            text = str(R.string.please_wait)
                        },
                        lParams(gravity = gravityCenter) {
                            topMargin = dip(8)
                        }
                    )
                },
                lParams(gravity = gravityCenter)
            )
        }

        return builder.g().apply {
            // A light 0.3 dim and a transparent window, so only the layout's own background is
            // drawn.
            window?.setDimAmount(0.3f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    companion object {

        private const val lockBackStackArg = "lock_back_stack"
        var dialogRef: AtomicReference<ProgressDialog> = AtomicReference()
        /**
         * The transaction waits until the activity is resumed, so it is not committed after state
         * is saved. The dialog is returned at once and may not be on screen yet; isShown turns
         * true only in onResume.
         */
        fun show(activity: FragmentActivity, lockBackStack: Boolean = true, onResume: ProgressDialog.() -> Unit = { }): ProgressDialog {
            val dialog = ProgressDialog().apply {
                this.onResume = onResume
                arguments = t1_2.b(lockBackStackArg to lockBackStack)
            }
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed { dialog.show(activity.supportFragmentManager, "progress") }
            }
            return dialog
        }

        /**
         * Finds the dialog by tag, so no reference to the instance is needed. Waits until the
         * activity is resumed and does nothing if no dialog is attached.
         */
        fun dismiss(activity: FragmentActivity) {
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed {
                    ((activity.supportFragmentManager.findFragmentByTag("progress") as? DialogFragment)?.dismiss())
                }
            }
        }
    }
}
