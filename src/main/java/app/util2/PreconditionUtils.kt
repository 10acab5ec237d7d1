/*
 * checkState builds its message with String.format only when the condition fails. convertToRange
 * pairs a WorkSpec's id with its generation.
 */
package app.util2

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

object PreconditionUtils {
    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) {
            throw IllegalStateException(String.format(format, *args).toString())
        }
    }

    public fun WorkSpec.convertToRange(): WorkGenerationalId = WorkGenerationalId(id, generation)

}
