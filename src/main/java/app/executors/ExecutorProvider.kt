package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Each shared instance resolves one qualified Executor from the container and wraps it as a
 * coroutine dispatcher.
 */
class ExecutorProvider (val type: Int) : ComponentFactory<Any> {
    companion object {
        @JvmField val PRIMARY_EXECUTOR = ExecutorProvider(0)
        @JvmField val SECONDARY_EXECUTOR = ExecutorProvider(1)
        @JvmField val TERTIARY_EXECUTOR = ExecutorProvider(2)
        @JvmField val QUATERNARY_EXECUTOR = ExecutorProvider(3)
    }
    /**
     * Types other than 0–2 use the quaternary executor. The cast throws if the container returns a
     * non-Executor.
     */
    override fun create(container: ComponentContainer): Any = when (type) {
        0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
