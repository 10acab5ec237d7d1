/*
 * Suspends until KeyGenerator's verifyPassword calls back, resuming the coroutine with whatever
 * value that callback passes.
 */
package app.pdf.open

import android.net.Uri
import app.preferences.KeyGenerator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PasswordRequest(private val host: KeyGenerator, private val uri: Uri, private val password: String) {
    suspend fun await(): Any = suspendCoroutine {
        host.verifyPassword(uri, password, it::resume)
    }
}
