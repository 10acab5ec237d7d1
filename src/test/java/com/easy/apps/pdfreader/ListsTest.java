/*
 * Robolectric tests that drive the reader's splash, main, search, settings and job screens against
 * PDFs written to emulated shared storage. Before each test, storageWithAPdf grants file access
 * and writes two PDFs into one Download folder; most tests then run the splash so the main
 * database indexes them. Indexing and list loading happen off the main thread, so indexed and
 * stored poll a DocumentRepository until an expected path appears, and settle alternates looper
 * idling with real sleeps so posted results get delivered. list, row and shown then read a tab's
 * RecyclerView and its PdfAdapter items, and tests assert on started intents, store contents and
 * view visibility.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import org.robolectric.shadows.ShadowNotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.data.PdfFile;
import app.pdf.scan.DocumentRepository;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;
import com.easy.apps.pdfreader.activity.FolderActivity;
import com.easy.apps.pdfreader.activity.SearchActivity;
import app.ui2.FolderListFragment;
import app.pages.PdfAdapter;
import androidx.fragment.app.DialogFragment;
import android.provider.Settings;
import app.util2.DatabasesKt;
import com.easy.apps.pdfreader.activity.SettingsActivity;
import com.easy.apps.pdfreader.activity.Splash;
import org.robolectric.android.controller.ActivityController;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.easy.apps.pdfreader.activity.PdfActivity;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * The application context that the shadows, databases and system services in every test share.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set afresh before each test; their absolute paths are the keys tests look for in lists and
     * stores.
     */
    private File pdf;
    private File other;

    @Before
    public void storageWithAPdf() throws Exception {
        // Storage and the all-files access state come from TestPdfs; the runtime grants below make
        // checks of either permission see it granted as well.
        TestPdfs.storageWithAllFilesAccess();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both files sit in the same Download folder, which foldersPageOpensTheFolder relies on
        // when it compares the first folder row with pdf's parent.
        pdf = TestPdfs.write("Download/a.pdf", 2, null);
        other = TestPdfs.write("Download/b.pdf", 1, null);
    }

    /**
     * Waits on the main database, the store that the splash fills from device storage.
     */
    private List<String> indexed(String want) throws Exception {
        return stored(DatabasesKt.getMainDatabase(app), want);
    }

    /** Paths in [store], once [want] is there (or after 10 s). */
    private List<String> stored(DocumentRepository store, String want) throws Exception {
        // At most 100 reads, 100 ms apart, give the 10 s limit; the list is cleared on each pass
        // so only the latest read is returned. A null want matches no non-null path, so the loop
        // runs all its passes and returns the last read, which is how a test waits out a clear.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 100 && !paths.contains(want); i++) {
            paths.clear();
            // pdfFiles is a suspend function: runBlocking on the IO dispatcher calls it with a
            // continuation and blocks this thread until the rows arrive, and its Object result
            // needs the unchecked cast.
            @SuppressWarnings("unchecked")
            List<PdfFile> rows = (List<PdfFile>) BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> store.pdfFiles(cont));
            for (PdfFile row : rows) paths.add(row.getPath());
            // Sleeps only on a miss, so a found path returns at once.
            if (!paths.contains(want)) Thread.sleep(100);
        }
        return paths;
    }

    /**
     * Runs the launcher splash, waits for indexing, starts the screen the splash asked for and
     * switches it to the all-files list that tests read as tab0.
     */
    private MainActivity mainAfterSplash() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Runs the work the splash posted to the main thread, which starts indexing and the
        // request for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // other is the file written last, so its arrival in the store is the signal that indexing
        // has caught up; the returned list is not used.
        indexed(other.getPath());
        // Robolectric only records the started intent, so it is replayed by hand on the next line.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible attaches the window, so clicks and layout act on real views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        settle();
        // The list reloads after the click; two settle rounds give the background load time to
        // post its rows.
        main.findViewById(R.id.allFiles).performClick();
        settle();
        settle();
        return main;
    }

    /**
     * About half a second of looper time and half a second of wall time: idling alone runs only
     * main-thread tasks, and the sleeps let background threads post theirs in between.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * The tabs are nested inside a host fragment, so each top-level fragment's child manager is
     * searched for the tag; a miss on all of them fails the test.
     */
    private static RecyclerView list(FragmentActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Fragment tab = f.getChildFragmentManager().findFragmentByTag(tag);
            if (tab != null) return tab.requireView().findViewById(R.id.recycler);
        }
        throw new AssertionError("no fragment " + tag);
    }

    /** The row at [position], once the list has been laid out. */
    private static View row(RecyclerView rows, int position) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind holders for
        // the rows that fit; a position whose row is not bound gives a null holder, and reading
        // itemView then throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The paths a list shows, top first. */
    private static List<String> shown(RecyclerView rows) {
        List<String> paths = new ArrayList<>();
        // Reads the adapter's items rather than bound views, so rows off screen count too; each
        // item is cast to PdfFile.
        for (Object item : ((PdfAdapter) rows.getAdapter()).getItems()) paths.add(((PdfFile) item).getPath());
        return paths;
    }

    @Test
    public void splashIndexesDevicePdfs() throws Exception {
        // Running the splash alone must put pdf's path into the main database within the polling
        // window.
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(indexed(pdf.getPath()).contains(pdf.getPath()));
    }

    @Test
    public void filesPageListsThePdfs() throws Exception {
        MainActivity main = mainAfterSplash();
        RecyclerView rows = list(main, "tab0");
        assertTrue(shown(rows).contains(pdf.getPath()));
        assertTrue(shown(rows).contains(other.getPath()));
    }

    @Test
    public void tappingARowOpensTheViewerAndRecordsTheOpen() throws Exception {
        MainActivity main = mainAfterSplash();
        RecyclerView rows = list(main, "tab0");
        // indexOf gives pdf's adapter position, and row lays out the list so that position has a
        // view to click.
        row(rows, shown(rows).indexOf(pdf.getPath())).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf.getPath(), viewer.getStringExtra("path"));
        // The defaults differ from the expected values, so these checks also prove the extras were
        // sent: start_page -1 with a default of 0, from_app true with a default of false.
        assertEquals(-1, viewer.getIntExtra("start_page", 0));
        assertTrue(viewer.getBooleanExtra("from_app", false));
        // Opening also records the path in the recent store, which is polled like the main index.
        assertTrue(stored(DatabasesKt.getRecentDatabase(app), pdf.getPath()).contains(pdf.getPath()));
        // The recent page's list is tagged tab2 and must show the file just opened.
        main.findViewById(R.id.recent).performClick();
        settle();
        settle();
        assertTrue(shown(list(main, "tab2")).contains(pdf.getPath()));
    }

    @Test
    public void permissionButtonAsksForAllFilesAccess() throws Exception {
        // The ignored app-op plus the denied permission model a device without all-files access,
        // overriding the grants from storageWithAPdf.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Built without the splash, so nothing has been indexed and the permission prompt is what
        // the screen shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        main.findViewById(R.id.permissionBtn).performClick();
        // The button must use startActivityForResult with the all-files settings action, so the
        // screen can react when the user returns.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void foldersPageOpensTheFolder() throws Exception {
        MainActivity main = mainAfterSplash();
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        // Keeps the recycler of the last FolderListFragment found; it stays null if there is none,
        // and row then throws.
        RecyclerView folders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FolderListFragment) folders = f.requireView().findViewById(R.id.recycler);
        }
        // Both PDFs share one folder, so the first folder row is expected to be Download, pdf's
        // parent.
        row(folders, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getParent(), next.getStringExtra("folder_path"));
    }

    @Test
    public void searchShowsOnlyMatchingFiles() throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Indexing finishes before the search screen opens, so the search works over a filled
        // store.
        indexed(other.getPath());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        settle();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("b.p", false);
        // "b.p" is part of b.pdf's name but not of a.pdf's; the query is set without submitting,
        // so the results must come from the text change.
        settle();
        RecyclerView rows = search.getSupportFragmentManager().findFragmentByTag("search_fragment").requireView().findViewById(R.id.recycler);
        assertTrue(shown(rows).contains(other.getPath()));
        assertTrue(!shown(rows).contains(pdf.getPath()));
    }

    @Test
    public void aNewPdfSeenByTheTriggerJobPostsOneNotificationOpeningMain() throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Job 0 is read back from the scheduler after the splash runs; its service class and first
        // trigger URI are taken from it rather than named here.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(0);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "c.pdf");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/");
        // Inserting into the first trigger URI adds a MediaStore row for a new PDF in Download,
        // the change the job is meant to react to.
        Uri added = app.getContentResolver().insert(job.getTriggerContentUris()[0].getUri(), values);
        // The service class comes from the JobInfo by name and is created through Robolectric so
        // it has a context.
        JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        // The parameters carry the inserted URI as the only triggered content URI; the other
        // arguments are left null, zero or false.
        service.onStartJob(new JobParameters(null, null, 0, null, null, null, 0, false, false, false, new Uri[] {added}, null, null));
        ShadowNotificationManager notes = shadowOf(app.getSystemService(NotificationManager.class));
        // Up to 20 settle rounds, about 10 s of wall time, stopping as soon as a notification
        // exists.
        for (int i = 0; i < 20 && notes.size() == 0; i++) settle();
        assertEquals(1, notes.size());
        // The content intent is a PendingIntent; its saved intent must target MainActivity.
        Intent opens = shadowOf(notes.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        settle();
        // After the job runs, job 0 must still be pending with the same service, so later media
        // changes keep triggering it.
        assertEquals(job.getService(), app.getSystemService(JobScheduler.class).getPendingJob(0).getService());
    }

    @Test
    public void overflowClearHistoryEmptiesTheHistoryStore() throws Exception {
        MainActivity main = mainAfterSplash();
        // Clicking the first all-files row opens it, which records it in the recent store.
        row(list(main, "tab0"), 0).performClick();
        DocumentRepository history = DatabasesKt.getRecentDatabase(app);
        String opened = shown(list(main, "tab0")).get(0);
        assertTrue(stored(history, opened).contains(opened));
        main.findViewById(R.id.recent).performClick();
        main.findViewById(R.id.more).performClick();
        // The overflow opens as a popup whose content is a ListView of MenuItem entries.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Matches clearHistory by id, not by position, so a reordered menu still works.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == R.id.clearHistory) items.performItemClick(null, i, 0);
        }
        // With a null want, stored polls its full 10 s and must end with no rows.
        assertEquals(List.of(), stored(history, null));
    }

    @Test
    public void accessGrantedFromTheButtonFillsTheListWithoutARestart() throws Exception {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // The permission prompt container shows while access is missing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.permContainer).getVisibility());
        main.findViewById(R.id.permissionBtn).performClick();
        // The request intent is kept so the result can be answered against it.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // The user allows access on the settings screen and comes back.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Delivers RESULT_OK as if the user came back from the settings screen; the app has to
        // notice the new access and index without being restarted.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        indexed(other.getPath());
        settle();
        main.findViewById(R.id.allFiles).performClick();
        settle();
        settle();
        List<String> rows = shown(list(main, "tab0"));
        assertTrue(rows.contains(pdf.getPath()));
        assertTrue(rows.contains(other.getPath()));
        // Once access is granted, both the prompt container and scanFolder are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.permContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.scanFolder).getVisibility());
    }

    @Test
    public void lastOpenedLaunchPageReopensThePageLastShown() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        settings.findViewById(R.id.launchPage).performClick();
        ListView pages = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        pages.performItemClick(null, 0, 0); // Last opened
        // With the launch page set to last opened, this first main screen moves to the tools page.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        settle();
        first.get().findViewById(R.id.tools).performClick();
        settle();
        // Full teardown, so the next instance cannot reuse the first one's in-memory state.
        first.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup().visible();
        settle();
        // Page 2 is the one the tools click showed before the first instance ended.
        assertEquals(2, ((ViewPager2) again.get().findViewById(R.id.viewPager)).getCurrentItem());
        again.pause().stop().destroy();
    }
}
