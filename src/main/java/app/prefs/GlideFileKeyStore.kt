/*
 * Maps each file path to a random UUID string in the private "glide_file_keys" preferences file.
 */
package app.prefs

import android.content.Context
import java.util.UUID

class GlideFileKeyStore(context: Context) {

    val sharedPreferences =
        context.getSharedPreferences(
            "glide_file_keys",
            Context.MODE_PRIVATE
        )
    companion object {
        @JvmStatic
        fun putRandomKey(store: GlideFileKeyStore, path: String) {
            // Each call replaces any earlier key for the path with a new UUID; apply() updates
            // memory at once and writes to disk in the background.
            val randomKey = UUID.randomUUID().toString()
            with(store.sharedPreferences.edit()) {
                putString(path, randomKey)
                apply()
            }
        }
    }
}
