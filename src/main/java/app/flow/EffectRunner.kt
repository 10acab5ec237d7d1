/*
 * Subclasses supply an offset hook, while the companion helper gathers suspend callbacks inside
 * DataUpdater.update and then runs them in order. A failing callback does not stop the later ones.
 */
package app.flow

import app.datastore.DataUpdater
import app.offset.OffsetTarget

abstract class EffectRunner {
	abstract fun applyOffset(target: OffsetTarget, dx: Float, dy: Float)
	
	companion object {
		@JvmStatic
		suspend fun invokeAllSuspending(items: List<suspend () -> Unit>, flow: DataUpdater) {
			// Ожидаем завершения сбора всех коллбеков
			val callbacks = ArrayList<suspend () -> Unit>()
			flow.update {
				callbacks += items
			}
			
			// Выполняем их последовательно и безопасно
			var thrown: Throwable? = null
			for (callback in callbacks) {
				try {
					callback()
				} catch (t: Throwable) {
					// The first failure is rethrown after all callbacks run, with later failures
					// attached as suppressed.
					if (thrown == null) thrown = t else thrown.addSuppressed(t)
				}
			}
			if (thrown != null) throw thrown
		}
	}
}
