/*
 * A single class whose constant b, fixed at construction, selects the behaviour of each interface
 * method through when branches. a accepts any list with at least one element. c validates one
 * value: cases 4 and 7 need a non-empty String, case 6 only needs a String, case 5 accepts
 * anything, case 20 needs a positive Double, and every other case needs a non-negative Long. g
 * builds a component from the container, and k logs a settings-fetch failure.
 */
package kb

import android.util.Log
import com.google.firebase.concurrent.ExecutorsRegistrar
import jb.q_2
import jb.s_2

class h(@JvmField val b: Int) : jb.e_2, j9.d_2, mf.r_2, mf.z_2, nh.h, nh.c_2 {

    override fun a(list: List<*>): Boolean {
        return when (b) {
            19 -> list.size >= 1
            25 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun b(flag: Boolean) {}

    /**
     * A value of the wrong type throws ClassCastException instead of returning false. For example,
     * case 20 with 0.0 returns false.
     */
    override fun c(value: Any?): Boolean {
        return when (b) {
            4 -> !(value as String).isEmpty()
            5 -> true
            6 -> {
                // The cast only checks the type; any String passes.
                value as String
                true
            }
            7 -> (value as String).length > 0
            11 -> (value as Long) >= 0L
            12 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            14 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> (value as Long) >= 0L
            18 -> (value as Long) >= 0L
            20 -> (value as Double) > 0.0
            21 -> (value as Long) >= 0L
            22 -> (value as Long) >= 0L
            23 -> (value as Long) >= 0L
            24 -> (value as Long) >= 0L
            26 -> (value as Long) >= 0L
            28 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }

    override fun g(container: s_2): Any {
        when (b) {
            0 -> {
                // Makes sure ExecutorsRegistrar is initialized
                ExecutorsRegistrar.a
                return l_2.INSTANCE
            }
            else -> {
                val set = container.f(q_2.a(pc.a_2::class.java))
                // Double-checked creation: the field is read once without the lock and again
                // inside it, so concurrent callers create and store at most one instance.
                var registrar = pc.c_2.d
                if (registrar == null) {
                    synchronized(pc.c_2::class.java) {
                        registrar = pc.c_2.d
                        if (registrar == null) {
                            registrar = pc.c_2(0)
                            pc.c_2.d = registrar
                        }
                    }
                }
                return pc.b_2(set, registrar)
            }
        }
    }

    override fun k(e: Exception) {
        // The error is only logged; nothing is rethrown to the caller.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }
}
