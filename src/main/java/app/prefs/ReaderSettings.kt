/*
 * Holds reader display, gesture and orientation settings as delegated properties over the app's
 * main preferences file. Scroll mode is kept as a ViewMode name string and exposed as the typed
 * scrollMode property.
 */
package app.prefs

import android.content.Context
import app.scanner.PopupMenuState
import app.tasks.IntPreference
import app.util2.AppCacheUtils
import com.google.android.gms.internal.measurement.a4_2

class ReaderSettings(context: Context) {
    /**
     * AppStatePreferences uses this same file, so the keys here must differ from its keys.
     */
    val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    var launchPage by IntPreference(0, 9, sharedPreferences, "launch_page")
    var isNightMode by a4_2(sharedPreferences, "night_mode", true)
    var pdfBackColor by IntPreference(0, 9, sharedPreferences, "pdf_back_color")
    var isEnablePagesGesture by a4_2(sharedPreferences, "is_enable_pages_gesture", false)
    var isRememberLastPdfPage by a4_2(sharedPreferences, "is_remember_last_pdf_page", true)
    var isLongClickToCopyText by a4_2(sharedPreferences, "is_long_click_to_copy_text", true)
    var isDisplayBookmarks by a4_2(sharedPreferences, "is_display_bookmarks", true)
    var orientationMode by IntPreference(
        2,
        9,
        sharedPreferences,
        "orientation_reader"
    )
    /**
     * The default must be a ViewMode constant name for scrollMode to succeed.
     */
    var prefReadScrollMode by PopupMenuState(sharedPreferences, "scroll_mode", "VerticalPage", 23)

    var showBrightnessFrame by a4_2(sharedPreferences, "show_brightness_frame", true)


    /**
     * valueOf throws IllegalArgumentException when the stored string is not an exact ViewMode
     * constant name, so renaming a constant breaks reading values saved under the old name.
     */
    var scrollMode: ViewMode
        get() = ViewMode.valueOf(prefReadScrollMode)
        /**
         * Stores the enum name, which the getter parses back with valueOf.
         */
        set(value) {
      // Runs before storing, even when the mode is unchanged; a mode named VerticalPage yields the
      // event view_setting_scroll_mode_VerticalPage.
      AppCacheUtils.logEvent("view_setting_scroll_mode_${value.name}")
        prefReadScrollMode = value.name
    }
}
