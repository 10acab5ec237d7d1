/*
 * Casts t and r to the types a branch needs and runs that branch's task. Switch values 0 through
 * 19 each select one branch, and any other value takes the last one. A wrong pairing of switch and
 * arguments fails with ClassCastException only when run is called. The instance holds no state
 * beyond its three constructor values.
 */
package app.task

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.work.impl.WorkDatabase
import b.k0_2
import b3.g0
import b3.z_2
import c2.h0_2
import c2.p0_2
import c2.r0_2
import c3.e0_2
import c3.r_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.G0
import io.appmetrica.analytics.impl.U
import io.appmetrica.analytics.impl.Wb
import io.appmetrica.analytics.impl.sg_2
import io.appmetrica.analytics.impl.tg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import app.recyclerdecor.b0_2

/**
 * Runs one of several small tasks, chosen by [switch], on the objects [t] and [r].
 */
class DispatchRunnable(val t: Any?, val `switch`: Int, val r: Any?) :
	Runnable {

	override fun run() {
		when (`switch`) {
			0 -> (t as JobInfoSchedulerService).jobFinished(r as JobParameters?, false)
			1 -> b.p.`_access$addObserverForBackInvoker`(t as b.p, r as k0_2)
			2 -> {
                // Runs t, then calls a() on r in finally, so a() runs even if t throws. Branch 5
                // does the same with the roles of t and r swapped.
                val t = t as Runnable
                val r = r as r0_2
                try {
                    t.run()
                } finally {
                    r.a()
                }
            }
            3 -> {
				val t = t as c3.d_2
				val r = r as k3.j_2
				// Each listener in t.j is called with r and false while the lock object t.k is
				// held.
				synchronized(t.k) {
					for (listener in t.j) {
						listener.b(r, false)
					}
				}
			}
			4 -> ((t as c4.d_2).d as b0_2).L(r as c3.j_2, 3)
            5 -> {
                val r = r as Runnable
                val t = t as r0_2
                try {
                    r.run()
                } finally {
                    t.a()
                }
            }
			6 -> (t as h0.b_2).j(r as Typeface?)
			7 -> {
				for (listener in t as List<h3.a_2>) {
					listener.a((r as i3.e_2).e)
				}
			}
			8 -> G0.a(t as G0, r as PluginErrorDetails?)
			9 -> Wb.a(t as Wb, r as U?)
			10 -> sg_2.a(t as tg_2, r as Dg)
			11 -> tg_2.b(t as Dg, r as Throwable)
			12 -> {
                val t = t as jb.o_2
                val r = r as ic.b_2
                // t.b must still equal the sentinel jb.o_2.d, so a second call throws
                // IllegalStateException.
                check(t.b === jb.o_2.d) {
                    "provide() can be called only once."
                }
                val eventListener: ic.a_2?
                synchronized(t) {
                    eventListener = t.a
                    t.a = null
                    t.b = r
                }
				eventListener!!.e(r)
			}
			13 -> {
                val t = t as jb.n_2
                val r = r as ic.b_2
                synchronized(t) {
                    // While t.b is null, r is queued in t.a. Once t.b is set, r.get() is added to
                    // it directly.
                    if (t.b == null) {
                        t.a.add(r)
                    } else {
                        t.b!!.add(r.get())
                    }
                }
            }
            14 -> {
                val t = t as kb.a_2
                // The priority, and the StrictMode policy when one is set, apply to the calling
                // thread before r runs on that same thread.
                Process.setThreadPriority(t.c)
                val threadPolicy = t.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
				(r as Runnable).run()
			}
			15 -> {
                val t = t as Callable<*>
                val cp = (r as jg.e_2).c as kb.g_2
                // The callable's result goes to j, and any Exception it throws goes to k instead,
                // so cp gets exactly one of the two calls.
                try {
                    cp.j(t.call())
                } catch (e: Exception) {
                    cp.k(e)
                }
            }
            16 -> {
                val workSpecId = (r as UUID).toString()
                val workManagerImpl = t as r_2
                val workDatabase: WorkDatabase = workManagerImpl.c
                val workSpecDao = workDatabase.y()
                val dependencyDao = workDatabase.t()
                // Walks the id and every id that dependencyDao.j returns for it, depth first from
                // the list's end. For example, A with dependent B, and B with dependent C, visits
                // A, B, then C.
                val pending = mutableListOf(workSpecId)
                while (!pending.isEmpty()) {
                    val id = pending.removeLast()
                    val state = workSpecDao.f(id)
                    // Only ids whose state is neither SUCCEEDED nor FAILED get the update. Their
                    // dependents are pushed either way.
                    if (state !== g0.SUCCEEDED && state !== g0.FAILED) {
                        // Runs the DAO's update statement for this id inside a transaction.
                        val database: h0_2 = workSpecDao.a
                        database.b()
                        val statement: p0_2 = workSpecDao.d
                        val query = statement.a()
                        query.o(1, id)
                        try {
                            database.c()
                            try {
                                query.a()
                                database.r()
                            } finally {
                                database.n()
                            }
                        } finally {
                            statement.d(query)
                        }
                    }
                    pending.addAll(dependencyDao.j(id))
                }
                val processor = workManagerImpl.f
                // While processor.k is held, the id is added to processor.i and processor.b is
                // run. b's result is then passed to c3.d_2.d with 1.
                val wrapper: e0_2? = synchronized(processor.k) {
                    z_2.e().a(c3.d_2.l, "Processor cancelling $workSpecId")
                    processor.i.add(workSpecId)
                    processor.b(workSpecId)
                }
                c3.d_2.d(workSpecId, wrapper, 1)
                // Every scheduler in workManagerImpl.e then receives the same id.
                for (scheduler in workManagerImpl.e) {
                    scheduler.a(workSpecId)
                }
            }
            17 -> {
                val t = t as EditText
                (t.context.getSystemService("input_method") as InputMethodManager).showSoftInput(t, InputMethodManager.SHOW_IMPLICIT)
                val r = r as AppCompatEditText
                r.setSelection(r.text!!.length)
            }
            18 -> (t as pb.n_2).c(r as String, false)
            19 -> {
                val t = t as vb.c_2
                val settings = t.b as rb.h
                settings.i(t.a as String, r as List<*>)
            }
            else -> {
                val t = t as wb.c_2
                try {
                    val transport = t.h
                    val context = transport.a.b(r7.c_2.HIGHEST)
                    u7.r_2.a().d.a(context, 1)
                } catch (ignored: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                val latch = r as CountDownLatch
                latch.countDown()
            }
        }
    }
}
