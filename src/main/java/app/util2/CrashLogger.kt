package app.util2

/** Stands for the crash reporter, which this build does not carry: nothing is recorded or sent. */
object CrashLogger {
    @JvmStatic fun getInstance() = this
    @JvmStatic fun instance() = this

    fun recordException(e: Throwable) {}
    fun record(e: Throwable) {}
    fun report(e: Throwable) {}
    fun log(e: Throwable) {}
}
