/*
 * Opens the document with the entered password, then saves and dismisses on the main thread; any
 * Exception from either step clears busy, restores cancelability and shows the wrong-password
 * error.
 */
package app.dialogs

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PasswordDialog.submitPassword(arguments: Bundle?) = try {
    tryOpenDocument()
    withContext(Dispatchers.Main, SaveAndDismissCoroutine(this, arguments, null) as suspend CoroutineScope.() -> Any?)
} catch (e: Exception) {
    busy = false
    isCancelable = isDialogCancelable()
    withContext(Dispatchers.Main) { WrongPasswordSetup(this@submitPassword).showError() }
}
