package app.scanner

import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.actions.PdfBaseActivity
import app.actions.PdfPickerCallback
import app.data.Folder
import java.io.File
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/**
 * State shared by a few small jobs; each constructor fills the fields its job reads: renaming a
 * folder, the system PDF picker, a popup menu, and a string preference (used as a delegate).
 */
class PopupMenuState private constructor() {
    var activity: Any? = null
    var oldPath: Any? = null
    var newPath: Any? = null
    var folderPath: Any? = null
    var pickerCallback: Any? = null
    var launcher: ActivityResultLauncher<android.content.Intent>? = null
    var itemsHolder: Any? = null
    var items: Any? = null
    var menuData: Any? = null
    private var prefs: SharedPreferences? = null
    private var key = ""
    private var default = ""

    /** Renaming [folder] to [name] in the same parent. */
    constructor(activity: Any, folder: Folder, name: String) : this() {
        this.activity = activity
        oldPath = folder.path
        newPath = File(File(folder.path).parentFile, name).path
        folderPath = newPath
    }

    /** The system PDF picker of [activity]: picked URIs go to PdfPickerCallback kind 0. */
    constructor(activity: PdfBaseActivity<*>) : this() {
        this.activity = activity
        pickerCallback = PdfPickerCallback(activity, 0)
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            activity.lifecycleScope.launch { PickedUriCollector(result, this@PopupMenuState).collect() }
        }
    }

    /** A string preference under [key]; [flags] is unused. */
    constructor(prefs: SharedPreferences, key: String, default: String, @Suppress("UNUSED_PARAMETER") flags: Int) : this() {
        this.prefs = prefs
        this.key = key
        this.default = default
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = prefs!!.getString(key, default) ?: default

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = prefs!!.edit { putString(key, value) }
}
