/*
 * Holds a session id, with data-class equality and copying.
 */
package app.deps

data class SessionDetails(
    val sessionId: String
)
