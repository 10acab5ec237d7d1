/*
 * Provides step-aligned clamping of integers, and runs a block on an executor inside a trace
 * section with its outcome reported as a WorkManager Operation.
 */
package app.util2

import androidx.tracing.Trace
import androidx.work.Operation
import androidx.work.impl.OperationImpl
import java.util.concurrent.Executor

/**
 * Returns other once the receiver has reached it in the step's direction; otherwise it returns the
 * value nearest other, short of it, that is congruent to the receiver modulo the step. For
 * example, 7.coerceToStep(20, 5) gives 20 - (0 - 2).mod(5) = 17, and 20.coerceToStep(7, -5) gives
 * 7 + 3 = 10.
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

/** Runs [r] on [executor] inside a trace section named [label]; the operation reports how it ended. */
fun runTraced(label: String, executor: Executor, r: () -> Unit): Operation {
    // The operation is returned at once, and its state is marked later on the executor's thread.
    val operation = OperationImpl()
    executor.execute {
        Trace.beginSection(label)
        try {
            r()
            operation.markState(Operation.SUCCESS)
        } catch (t: Throwable) {
            operation.markState(Operation.State.FAILURE(t))
        } finally {
            // Ending the section in finally keeps trace sections balanced even when r throws.
            Trace.endSection()
        }
    }
    return operation
}
