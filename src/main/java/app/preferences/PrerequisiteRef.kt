/*
 * Links a required prerequisite ID to an optional target ID.
 */
package app.preferences

class PrerequisiteRef(
    val targetId: String?,
    val prerequisiteId: String,
)
