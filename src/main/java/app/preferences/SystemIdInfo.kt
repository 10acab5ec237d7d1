/*
 * Pairs a work spec id and its generation with an integer system id; data class equality compares
 * all three.
 */
package app.preferences

data class SystemIdInfo(val workSpecId: String, val generation: Int, val systemId: Int)
