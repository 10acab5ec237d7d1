package app.task

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.work.impl.ExecutionListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
import javax.inject.Provider

/**
 * Runs one of several small tasks, chosen by [switch], on the objects [t] and [r].
 */
class DispatchRunnable(val t: Any?, val `switch`: Int, val r: Any?) :
	Runnable {

	override fun run() {
		// Each case casts t and r to its own types; a mismatched pair throws ClassCastException.
		when (`switch`) {
			0 -> (t as JobService).jobFinished(r as JobParameters?, false)
			1 -> (r as OnBackPressedDispatcher).setOnBackInvokedDispatcher((t as ComponentActivity).onBackInvokedDispatcher)
			// Room's transaction executor runs the task and then schedules the next one.
			2 -> (r as Executor).execute(t as Runnable)
            3 -> (t as ExecutionListener).onExecuted(r as WorkGenerationalId, false)
			// Stops the work of the token with reason 3 (timeout).
			4 -> (t as WorkLauncher).stopWorkWithReason(r as StartStopToken, 3)
            5 -> (t as Executor).execute(r as Runnable)
			6 -> (t as ResourcesCompat.FontCallback).onFontRetrieved(r as Typeface)
			7 -> {
				for (listener in t as List<ConstraintListener<Any?>>) {
					listener.onConstraintChanged((r as ConstraintTracker<*>).state)
				}
			}
			// AppMetrica internals: the stand-in has no counterpart, so the target is applied to r.
			8 -> (t as (Any?) -> Any?).invoke(r)
			9 -> (t as (Any?) -> Any?).invoke(r)
			10 -> (t as (Any?) -> Any?).invoke(r)
			11 -> (t as (Any?) -> Any?).invoke(r)
			// Firebase components are not served: the provider is handed to the target once.
			12 -> (t as (Any?) -> Any?).invoke(r)
			13 -> (t as MutableCollection<Any?>).add((r as Provider<*>).get())
            14 -> {
                // The factory's thread body (priority and the optional StrictMode policy, then r)
                // runs on the current thread.
				(t as ThreadFactory).newThread(r as Runnable).run()
			}
			15 -> {
                val t = t as Callable<*>
                val cp = r as TaskCompletionSource<Any?>
                // The call's result or its exception goes to cp; exceptions never escape run().
                try {
                    cp.setResult(t.call())
                } catch (e: Exception) {
                    cp.setException(e)
                }
            }
            16 -> CancelWorkRunnable.forId(r as UUID, t as WorkManagerImpl).run()
            17 -> {
                val t = t as EditText
                (t.context.getSystemService("input_method") as InputMethodManager).showSoftInput(t, InputMethodManager.SHOW_IMPLICIT)
                val r = r as AppCompatEditText
                // Puts the cursor after the last character; text must be non-null.
                r.setSelection(r.text!!.length)
            }
            // Firebase internals that are not served: the target is applied to r.
            18 -> (t as (Any?) -> Any?).invoke(r)
            19 -> (t as (Any?) -> Any?).invoke(r)
            else -> {
                try {
                    (t as Runnable).run()
                } catch (ignored: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                val latch = r as CountDownLatch
                latch.countDown()
            }
        }
    }
}
