/*
 * Click handler for the settings screen, with the action code choosing the row. Codes 2 to 5 each
 * flip one switch, store the new value in ReaderSettings and log an event naming it; code 1 and
 * any code above 5 open an anchored popup menu whose choice goes to SettingsMenuItemListener, and
 * code 0 forwards to the back dispatcher.
 */
package app.actions;

import android.view.Gravity;
import android.view.View;

import app.prefs.ReaderSettings;
import app.preferences.PopupHelper;
import app.util2.AppCacheUtils;

import com.easy.apps.pdfreader.R;
import com.easy.apps.pdfreader.activity.SettingsActivity;
import com.easy.apps.pdfreader.databinding.ActivitySettingsBinding;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        final SettingsActivity activity = this.activity;

        switch (action) {
            case 0: // back nav
                int spanCount = SettingsActivity.DEFAULT;
                activity.getOnBackPressedDispatcher().d();
                return;
            case 1: // launch page menu
                spanCount = SettingsActivity.DEFAULT;

                // The launch page menu is anchored under its title and uses listener action 0,
                // which the menu listener maps to a launch page value.
                PopupHelper popup = new PopupHelper(activity, ((ActivitySettingsBinding) activity.getBinding()).launchPageTitle, Gravity.BOTTOM);
                activity.getMenuInflater()
                        .inflate(R.menu.menu_launch_page, (l.k_2) popup.menu);
                ((l.u_2) popup.menuHelper).g = true;
                final l.s_2 menuPopup = ((l.u_2) popup.menuHelper).i;
                if (menuPopup != null) menuPopup.q(true);
                popup.listener = new SettingsMenuItemListener(activity, 0);
                popup.show();
                return;
            case 2: // gesture swipe
                spanCount = SettingsActivity.DEFAULT;
                // The new state is the inverse of what the switch currently shows; writing it back
                // to the switch keeps the screen in step with the stored value.
                boolean isChecked = !((ActivitySettingsBinding) activity.getBinding()).isEnablePagerGestureSwitch.isChecked();
                ((ActivitySettingsBinding) activity.getBinding()).isEnablePagerGestureSwitch.setChecked(isChecked);
                ReaderSettings readerSettings = activity.getReaderSettings();
                // Each property is written with its own entry in delegatedProperties, here index
                // 4; cases 3 to 5 use 5, 6 and 7, and each index must stay paired with its
                // property.
                readerSettings.isEnablePagesGesture.setValue(readerSettings, ReaderSettings.delegatedProperties[4], isChecked);
                // The event name ends with the new state, for example settings_enable_gesture_true
                // after turning gestures on.
                String paramName = "settings_enable_gesture_" + isChecked;
                AppCacheUtils.logEvent(paramName);
                return;
            case 3: // last pdf page
                spanCount = SettingsActivity.DEFAULT;
                // Same pattern for the remember-last-page switch, logged as
                // settings_remember_last_page_ followed by the new state.
                isChecked = !((ActivitySettingsBinding) activity.getBinding()).isRememberLastPdfPageSwitch.isChecked();
                ((ActivitySettingsBinding) activity.getBinding()).isRememberLastPdfPageSwitch.setChecked(isChecked);
                readerSettings = activity.getReaderSettings();
                readerSettings.isRememberLastPdfPage.setValue(readerSettings, ReaderSettings.delegatedProperties[5], isChecked);
                paramName = "settings_remember_last_page_" + isChecked;
                AppCacheUtils.logEvent(paramName);
                return;
            case 4: // long press
                spanCount = SettingsActivity.DEFAULT;
                isChecked = !((ActivitySettingsBinding) activity.getBinding()).isLongClickToCopyTextSwitch.isChecked();
                ((ActivitySettingsBinding) activity.getBinding()).isLongClickToCopyTextSwitch.setChecked(isChecked);
                readerSettings = activity.getReaderSettings();
                readerSettings.isLongClickToCopyText.setValue(readerSettings, ReaderSettings.delegatedProperties[6], isChecked);
                paramName = "settings_long_click_copy_text_" + isChecked;
                AppCacheUtils.logEvent(paramName);
                return;
            case 5: // display bookmarks
                spanCount = SettingsActivity.DEFAULT;
                isChecked = !((ActivitySettingsBinding) activity.getBinding()).isDisplayBookmarksSwitch.isChecked();
                ((ActivitySettingsBinding) activity.getBinding()).isDisplayBookmarksSwitch.setChecked(isChecked);
                readerSettings = activity.getReaderSettings();
                readerSettings.isDisplayBookmarks.setValue(readerSettings, ReaderSettings.delegatedProperties[7], isChecked);
                paramName = "settings_display_bookmarks_" + isChecked;
                AppCacheUtils.logEvent(paramName);
                return;
            default: // screen orientation
                spanCount = SettingsActivity.DEFAULT;
                // Any action code other than 0 to 5 lands here and opens the orientation menu
                // under its title, with listener action 1.
                PopupHelper popup2 = new PopupHelper(activity, ((ActivitySettingsBinding) activity.getBinding()).orientationTitle, Gravity.BOTTOM);
                activity.getMenuInflater().inflate(R.menu.menu_orientation, (l.k_2) popup2.menu);
                popup2.listener = new SettingsMenuItemListener(activity, 1);
                popup2.show();
        }
    }
}
