/*
 * Identifies a work spec by its id plus generation, compared by value.
 */
package app.preferences

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
