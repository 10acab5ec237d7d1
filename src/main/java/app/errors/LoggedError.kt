package app.errors

/** A failure handed to the crash log with a note on the state it happened in. */
class LoggedError(message: String, cause: Throwable) : Exception(message, cause)
