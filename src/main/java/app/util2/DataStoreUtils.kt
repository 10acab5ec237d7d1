/*
 * Maps a store name to its DataStore preferences file and reads the key name out of any
 * NamedVariable subtype.
 */
package app.util2

import android.content.Context
import java.io.File
import app.splash.NamedVariable
import app.splash.SecondNamedVariable
import app.splash.FifthNamedVariable
import app.splash.SixthNamedVariable
import app.splash.SeventhNamedVariable
import app.splash.ThirdNamedVariable
import app.splash.EighthNamedVariable
import app.splash.FourthNamedVariable
import app.splash.FirstNamedVariable

object DataStoreUtils {
    @JvmStatic
    fun getDataStoreFile(context: Context, name: String): File {
        // For name "settings" this gives <filesDir>/datastore/settings.preferences_pb, resolved
        // through the application context so any Context gives the same path.
        val preferencesProtobufFile = "$name.preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$preferencesProtobufFile")
    }

    @JvmStatic
    fun getKeyName(ca: NamedVariable): String {
        // The when has no else, so NamedVariable must be sealed and a new subtype breaks
        // compilation here until it gets a branch; each branch smart-casts to reach that subtype's
        // value.
        return when (ca) {
            is SecondNamedVariable -> ca.value.name
            is FifthNamedVariable -> ca.value.name
            is SixthNamedVariable -> ca.value.name
            is SeventhNamedVariable -> ca.value.name
            is ThirdNamedVariable -> ca.value.name
            is EighthNamedVariable -> ca.value.name
            is FourthNamedVariable -> ca.value.name
            is FirstNamedVariable -> ca.value.name
        }
    }
}
