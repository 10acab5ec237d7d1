/*
 * Robolectric tests of the main screen's drawer, settings, rating, ads, exit, paywall and sort
 * flows, checked through SharedPreferences values and the intents screens start. storage sets up
 * shared storage, grants file permissions and opens the app's default preferences file, which
 * tests seed before building screens and read back afterwards. main builds a visible MainActivity
 * and records its controller in mains so dayMode can destroy it and reset the night mode after
 * each test. drawerClick and shownPopupList reach controls that only act after the drawer closes
 * or that live in a separate popup window.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.data.PdfFile;
import app.dialogs.RateDialog;
import app.pages.PdfAdapter;
import com.easy.apps.pdfreader.activity.PaywallActivity;
import com.easy.apps.pdfreader.activity.SettingsActivity;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Opened by the package name plus "_preferences", the name the default shared preferences use,
     * so tests read and write the same keys the app does.
     */
    private SharedPreferences prefs;
    /** Main screens launched by the test, ended after it: AppCompat keeps live ones across tests. */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void storage() {
        // Adds the shared storage Robolectric does not provide before TestPdfs prepares it.
        ShadowEnvironment.addExternalDir("sdcard");
        TestPdfs.storage();
        android.app.Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Advances looper time by one second in 100 ms steps with no real sleeps, so only
        // main-thread work moves on.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MainActivity main() {
        // Every controller is kept so dayMode can end it; the newest one's activity is returned.
        mains.add(Robolectric.buildActivity(MainActivity.class).setup().visible());
        idle();
        return mains.get(mains.size() - 1).get();
    }

    /** Opens the drawer and clicks an item; its action runs once the drawer has closed. */
    private void drawerClick(MainActivity main, int id) {
        // The side navigation's parent is the DrawerLayout that holds it.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.sideNavigation).getParent();
        // false skips the animation, so the drawer is open without waiting.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        main.findViewById(id).performClick();
        drawer.closeDrawer(GravityCompat.START, false); // the end of the close animation
        idle();
    }

    /** The list of the popup menu shown last, from the window manager's views. */
    @SuppressWarnings("unchecked")
    private static ListView shownPopupList() throws Exception {
        // WindowManagerGlobal is the framework singleton that holds the root view of every
        // attached window; its mViews field is read by reflection, and the last entry is the
        // window added most recently, the popup.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = (List<View>) f.get(instance);
        return findList(views.get(views.size() - 1));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void launchPageFoldersOpensMainOnFolders() throws Exception {
        MainActivity main = main();
        // The settings item must start SettingsActivity; that intent is then replayed by hand.
        drawerClick(main, R.id.settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().visible().get();
        settings.findViewById(R.id.launchPage).performClick();
        idle();
        ListView list = shownPopupList();
        // Position 2 is clicked with its own child view and item id, as a real tap passes them.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2)); // folders
        idle();
        // launch_page must hold 1, the pager index of the folders page; the -9 default shows the
        // key was actually written.
        assertEquals(1, prefs.getInt("launch_page", -9));
        MainActivity again = main();
        // A new main screen reads the stored choice and opens on page 1.
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @After
    public void dayMode() {
        for (ActivityController<MainActivity> c : mains) c.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void drawerSwitchTurnsNightThemeOn() {
        // commit writes synchronously, so the screen built next starts in day mode.
        prefs.edit().putBoolean("night_mode", false).commit();
        MainActivity main = main();
        ((android.widget.CompoundButton) main.findViewById(R.id.night_theme)).setChecked(true);
        idle(); // the screen is recreated once, in night mode, and the looper settles
        // The looper must have gone quiet after the one recreation.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(prefs.getBoolean("night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The same controller now hands back the recreated activity, which must be a new, live
        // instance.
        MainActivity night = mains.get(0).get();
        assertTrue(night != main && !night.isFinishing());
        // Masking uiMode keeps only the night bits, which must say night.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void removeAdsBroadcastHidesLoadedBanner() {
        MainActivity main = main();
        // The banner container shows once an ad has loaded.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannerContainer).getVisibility()); // loaded
        // A "remove_ads" local broadcast must hide the banner without a restart.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("remove_ads"));
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void feedbackStartsMailChooserWithDeviceInfo() {
        MainActivity main = main();
        drawerClick(main, R.id.feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent as its extra, which must use the mailto scheme
        // and whose body includes the version string checked below.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("2.0.6"));
    }

    @Test
    public void fiveStarsOpenMarketAndMarkRated() {
        MainActivity main = main();
        drawerClick(main, R.id.rate);
        // The rate item shows a RateDialog tagged "rate"; its views live in the dialog's own
        // window, so they are found through that window's decor view.
        RateDialog dialog = (RateDialog) main.getSupportFragmentManager().findFragmentByTag("rate");
        View root = dialog.getDialog().getWindow().getDecorView();
        ((MaterialRatingBar) root.findViewById(R.id.ratingBar)).setRating(5);
        // Submitting five stars must store is_rated and open a market URI.
        root.findViewById(R.id.rateSubmit).performClick();
        idle();
        assertTrue(prefs.getBoolean("is_rated", false));
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void backOnMainAsksRatingWhenDueElseConfirmsExit() {
        // Seeding sec_rate_time with 0 sets up the case where back asks for a rating.
        prefs.edit().putLong("sec_rate_time", 0).commit();
        MainActivity main = main();
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        RateDialog rate = (RateDialog) main.getSupportFragmentManager().findFragmentByTag("rate");
        // The dialog carries "finish" as its dismiss action, so closing it ends the screen.
        assertEquals("finish", rate.getDismissAction());

        // With is_rated stored, back on a fresh main screen shows the exit dialog instead.
        prefs.edit().putBoolean("is_rated", true).commit();
        MainActivity rated = main();
        rated.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNotNull(rated.getSupportFragmentManager().findFragmentByTag("exit_dialog"));
    }

    @Test
    public void leavingViewerPastOpenLimitShowsPaywall() throws Exception {
        // An open count of 5 above a limit of 1 puts the user past the open limit.
        prefs.edit().putInt("open_count", 5).putInt("max_open_count", 1).commit();
        java.io.File file = TestPdfs.write("Download/pay.pdf", 1, null);
        // Carries the same extras the files list sends to the viewer, plus the file URI as data.
        Intent row = new Intent(ApplicationProvider.getApplicationContext(), com.easy.apps.pdfreader.activity.PdfActivity.class)
                .setData(android.net.Uri.fromFile(file)).putExtra("path", file.getPath()).putExtra("start_page", -1).putExtra("from_app", true);
        com.easy.apps.pdfreader.activity.PdfActivity viewer = Robolectric.buildActivity(com.easy.apps.pdfreader.activity.PdfActivity.class, row).setup().visible().get();
        // Real sleeps between idles let the viewer's background loading post its results.
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        viewer.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class, next).setup().visible().get();
        // noShowMore must push paywall_show_count to Integer.MAX_VALUE.
        paywall.findViewById(R.id.noShowMore).performClick();
        idle();
        assertEquals(Integer.MAX_VALUE, prefs.getInt("paywall_show_count", 0));
        // A second paywall built from the same intent checks that its continue button opens a URI
        // ending with the package id asserted below.
        PaywallActivity again = Robolectric.buildActivity(PaywallActivity.class, next).setup().visible().get();
        again.findViewById(R.id.continueBtn).performClick();
        assertTrue(shadowOf(again).getNextStartedActivity().getDataString().endsWith("com.easy.apps.pdfreaderpro"));
    }

    @Test
    public void tappingASortChoiceStoresItAndReordersTheFiles() throws Exception {
        // b is written last, so a Z to A order must put it ahead of a regardless of write order.
        File a = TestPdfs.write("Download/a.pdf", 1, null);
        File b = TestPdfs.write("Download/b.pdf", 1, null);
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        MainActivity main = main();
        main.findViewById(R.id.sort).performClick();
        idle();
        // The sort button shows a sheet tagged "sort".
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort");
        sheet.requireView().findViewById(R.id.nameFromZToA).performClick();
        idle();
        // The choice is stored with surrounding quote characters as part of the string.
        assertEquals("\"NameZA\"", prefs.getString("sort_by", null));
        List<String> shown = new ArrayList<>();
        // Gathers the tab0 list's items from whichever host fragment holds it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment tab = f.getChildFragmentManager().findFragmentByTag("tab0");
            if (tab == null) continue;
            RecyclerView rows = tab.requireView().findViewById(R.id.recycler);
            for (Object item : ((PdfAdapter) rows.getAdapter()).getItems()) shown.add(((PdfFile) item).getPath());
        }
        assertTrue(shown.indexOf(b.getPath()) >= 0);
        // Z to A puts b.pdf above a.pdf.
        assertTrue(shown.indexOf(b.getPath()) < shown.indexOf(a.getPath()));
    }
}
