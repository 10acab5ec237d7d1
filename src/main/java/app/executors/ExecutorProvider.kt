/*
 * Builds coroutine dispatchers from executors held in a component container. The integer type
 * fixed at construction picks the qualifier, and the four companion instances cover types 0 to 3.
 * createComponent looks up the executor for that qualifier, casts it and wraps it with
 * asDispatcher.
 */
package app.executors

import components.ComponentContainer
import components.ListPredicate
import components.Qualified
import coroutines.asDispatcher
import java.util.concurrent.Executor
import qualifiers.PrimaryExecutor
import qualifiers.QuaternaryExecutor
import qualifiers.SecondaryExecutor
import qualifiers.TertiaryExecutor

class ExecutorProvider (val type: Int) : ListPredicate {
    companion object {
        @JvmField val PRIMARY_EXECUTOR = ExecutorProvider(0)
        @JvmField val SECONDARY_EXECUTOR = ExecutorProvider(1)
        @JvmField val TERTIARY_EXECUTOR = ExecutorProvider(2)
        @JvmField val QUATERNARY_EXECUTOR = ExecutorProvider(3)
    }
    /**
     * Any type other than 0, 1 or 2, negatives included, falls through to the quaternary executor.
     */
    override fun createComponent(container: ComponentContainer) = when (type) {
        0 -> (container.get(Qualified(PrimaryExecutor::class.java, Executor::class.java)) as Executor).asDispatcher()
        1 -> (container.get(Qualified(SecondaryExecutor::class.java, Executor::class.java)) as Executor).asDispatcher()
        2 -> (container.get(Qualified(TertiaryExecutor::class.java, Executor::class.java)) as Executor).asDispatcher()
        else -> (container.get(Qualified(QuaternaryExecutor::class.java, Executor::class.java)) as Executor).asDispatcher()
    }
}
