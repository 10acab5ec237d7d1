package app.util2

import java.util.concurrent.Executor

/**
 * Returns the value nearest other, not past it in step's direction, that matches this modulo step.
 * For example, 3.coerceToStep(10, 4) = 7. A zero step throws.
 */
fun Int.coerceToStep(other: Int, step: Int): Int {
    return when {
        step > 0  -> {
            if (this >= other) return other
            other - (other.mod(step) - this.mod(step)).mod(step)
        }
        step < 0 -> {
            if (this <= other) return other
            other + (this.mod(-step) - other.mod(-step)).mod(-step)
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

fun runTraced(tracer: b3.m_2, label: String, executor: Executor, r: () -> Unit): b3.m_2 {
    val retVal = androidx.lifecycle.k0_2(b3.m_2.d)
    TaskRunner.submit(b3.e0_2(executor, tracer, label, r, retVal))
    return b3.m_2(0)
}
