/*
 * Wraps a suspend function so that invoking this object runs it.
 */
package app.datastore

class InitSuspendLambda(val body: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = body()
}
