/*
 * Menu choice handler for the two settings popups: action 0 turns the chosen launch page item into
 * an int and stores it, and any other action does the same for screen orientation. After each
 * write it refreshes the matching label on the activity and logs an event built from the value
 * read back from settings.
 */
package app.actions;

import android.view.MenuItem;

import app.prefs.ReaderSettings;
import app.util2.AppCacheUtils;

import com.easy.apps.pdfreader.R;
import com.easy.apps.pdfreader.activity.SettingsActivity;

import m.e2_2;

public final class SettingsMenuItemListener implements e2_2 {
    public final int action;
    public final SettingsActivity activity;

    public SettingsMenuItemListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onMenuItemClick(MenuItem menuItem) {
        int orientation = 0;
        // Both locals start at the value for one menu item, so that item's case only needs a
        // break: pageFolders keeps launchPage 1 and orientation_landscape keeps orientation 0.
        int launchPage = 1;
        final SettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                int spanCount = SettingsActivity.DEFAULT;
                ReaderSettings readerSettings = activity.getReaderSettings();
                switch (menuItem.getItemId()) {
                    case R.id.lastOpened:
                        launchPage = -3;
                        break;
                    case R.id.pageFiles:
                        launchPage = 0;
                        break;
                    case R.id.pageFolders:
                        break;
                    case R.id.pageTools:
                        launchPage = 2;
                        break;
                    default:
                        // An unrecognised item is stored as -1 rather than ignored.
                        launchPage = -1;
                        break;
                }
                readerSettings.launchPage.setValue(readerSettings, ReaderSettings.delegatedProperties[0], launchPage);
                activity.updateLaunchPageText();
                // The logged suffix comes from getLaunchPage2 on the settings, read after the
                // write, not from the local value.
                String paramName = "settings_launch_page_" + activity.getReaderSettings().getLaunchPage2();
                AppCacheUtils.logEvent(paramName);
                return;
            default:
                spanCount = SettingsActivity.DEFAULT;
                readerSettings = activity.getReaderSettings();
                switch (menuItem.getItemId()) {
                    case R.id.orientation_landscape:
                        break;
                    case R.id.orientation_portrait:
                        orientation = 1;
                        break;
                    case R.id.orientation_sensor:
                        orientation = 4;
                        break;
                    default:
                        // An unrecognised item is stored as 2 for orientation.
                        orientation = 2;
                        break;
                }
                // Orientation is written with delegatedProperties entry 8, while launch page uses
                // entry 0.
                readerSettings.orientationMode.setValue(readerSettings, ReaderSettings.delegatedProperties[8], orientation);
                activity.updateOrientationText();
                paramName = "settings_orientation_" + activity.getReaderSettings().getOrientationMode2();
                AppCacheUtils.logEvent(paramName);
                return;
        }
    }
}
