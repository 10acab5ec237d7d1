/*
 * Keeps app-wide counters, timestamps, rating state and two sort choices in the app's main
 * preferences file through property delegates. Each sort choice is stored as a SortOption JSON
 * string and exposed as a typed property. Its setter stores the string, then launches a coroutine
 * that pushes true into the matching shared flow so listeners learn of the change.
 */
package app.prefs

import android.content.Context
import app.pdf.scan.SortOption
import app.scanner.PopupMenuState
import app.tasks.IntPreference
import app.util3.LongPreference
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.days

class AppStatePreferences(context: Context) {
    /**
     * ReaderSettings opens this same file name, so both classes write into one file and their keys
     * must not collide.
     */
    private val sharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * The sort setters launch their flow signals here, so a setter returns without waiting for
     * collectors.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    var lastPage by IntPreference(1, 9, sharedPreferences, "last_page")
    var appOpenCount by IntPreference(0, 9, sharedPreferences, "app_open_count")
    var openCount by IntPreference(0, 9, sharedPreferences, "open_count")
    var maxOpenCount by IntPreference(1, 9, sharedPreferences, "max_open_count")
    var firstOpenTime by LongPreference(sharedPreferences, "firstOpenTime", 0L)
    var paywallShowCount by IntPreference(0, 9, sharedPreferences, "paywall_show_count")
    var sortByStr by PopupMenuState(sharedPreferences, "sort_by", Json.encodeToString(SortOption.serializer(), SortOption.Newest), 23)
    /**
     * With no replay or buffer, a signal emitted while nothing collects is dropped; the Boolean
     * only marks that a write happened.
     */
    val sortByFlow = MutableSharedFlow<Boolean>()
    var sortFolderByStr by PopupMenuState(sharedPreferences, "sort_folder_by", Json.encodeToString(SortOption.serializer(), SortOption.NameAZ), 23)
    val sortFolderByFlow = MutableSharedFlow<Boolean>()
    /**
     * The default is computed once, when this instance is built: construction time plus 86,400,000
     * ms.
     */
    var secondRateTime by LongPreference(
        sharedPreferences,
        "sec_rate_time",
        System.currentTimeMillis() + 1.days.inWholeMilliseconds
    )
    var isRated by a4_2(sharedPreferences, "is_rated", false)

    /**
     * Decoded on every read; sortByStr must hold SortOption JSON, or decoding throws. A write
     * signals sortByFlow.
     */
    var sortBy: SortOption
        get() = Json.decodeFromString(SortOption.serializer(), sortByStr)
        set(value) {
            sortByStr = Json.encodeToString(SortOption.serializer(), value)
            scope.launch { FirstHiddenScanEmitter(this@AppStatePreferences).emit() }
        }

    /**
     * Follows the same pattern as sortBy, backed by sortFolderByStr and signalling
     * sortFolderByFlow.
     */
    var sortFolderBy: SortOption
        get() = Json.decodeFromString(SortOption.serializer(), sortFolderByStr)
        set(value) {
            sortFolderByStr = Json.encodeToString(SortOption.serializer(), value)
            scope.launch { SortFolderEmitter(this@AppStatePreferences).emit() }
        }
}
