/*
 * Drives the folder screens through their real UI under Robolectric and checks both the files on
 * disk and the rows in the main database afterwards. Before each test, storage and permissions are
 * set up, the FileProvider cache is cleared, two one-page PDFs are written into Download, and
 * Splash runs until both are indexed. Each test then renames, deletes, selects or shares through
 * popups, dialogs and the action mode. Every such press is followed by settle, which advances the
 * main looper in small steps with real sleeps so that delayed list updates and background work can
 * land. The row helper forces a layout so that view holders exist before they are clicked.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.data.Folder;
import app.data.PdfFile;
import app.pages.FolderListAdapter;
import app.bookmarks.FolderFragment;
import app.selection.SelectionPresenter;
import app.ui2.FolderListFragment;
import app.util2.DatabasesKt;
import com.easy.apps.pdfreader.activity.FolderActivity;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Renaming and deleting a folder, and the multi-select action mode. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * The application context used to grant permissions, open the main database and find the cache
     * directory.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private File pdf;
    private File other;

    @Before
    public void storageWithTwoPdfs() throws Exception {
        TestPdfs.storageWithAllFilesAccess();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it read in a static map, which outlives one test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it before the static map can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        pdf = TestPdfs.write("Download/a.pdf", 1, null);
        other = TestPdfs.write("Download/b.pdf", 1, null);
        // Starting Splash with ACTION_MAIN is what indexes the new files; idling runs its posted
        // work, and indexed then keeps polling in case the rows arrive later.
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(indexed(pdf.getPath(), true));
        assertTrue(indexed(other.getPath(), true));
    }

    /** Whether the main store holds [path], waiting up to 10 s for it to become [wanted]. */
    private boolean indexed(String path, boolean wanted) throws Exception {
        // held starts as the opposite of wanted so the loop runs at least once. It stops as soon
        // as held matches wanted, or after 100 tries with 100 ms sleeps between them (about 10 s),
        // and returns the last state it saw. For a deleted path with wanted false, the first query
        // finds no row, so it returns false at once.
        boolean held = !wanted;
        for (int i = 0; i < 100 && held != wanted; i++) {
            if (i > 0) Thread.sleep(100);
            @SuppressWarnings("unchecked")
            List<PdfFile> rows = (List<PdfFile>) BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> DatabasesKt.getMainDatabase(app).pdfFiles(cont));
            held = false;
            // The OR means any single matching row makes held true.
            for (PdfFile row : rows) held |= row.getPath().equals(path);
        }
        return held;
    }

    private static void settle() throws Exception {
        // Ten rounds of 100 ms looper time cover 1000 ms, twice the lists' delay. The 50 ms real
        // sleeps give background threads time to post their results between rounds.
        for (int i = 0; i < 10; i++) {
            // The lists wait 500 ms (the main looper's clock) before they show a change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The row at [position], once the list has been laid out. */
    private static View row(RecyclerView rows, int position) throws Exception {
        // This waits up to 50 settles, about 25 s of real time, until the adapter has position + 1
        // items. It then lays the list out at 1080x1920, because findViewHolderForAdapterPosition
        // finds no holder for rows that were never laid out.
        for (int i = 0; i < 50 && rows.getAdapter().getItemCount() <= position; i++) settle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks [id] in the popup menu shown last. */
    private void pick(int id) throws Exception {
        // The most recent popup's content is a ListView of MenuItems; every item whose id matches
        // is clicked.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == id) items.performItemClick(null, i, 0);
        }
        settle();
    }

    private static void confirm(FragmentManager fm, String tag) throws Exception {
        ((DialogFragment) fm.findFragmentByTag(tag)).requireDialog().findViewById(R.id.positive).performClick();
        settle();
    }

    private FolderActivity folder() throws Exception {
        // Opens the folder screen on Download, the directory that holds both PDFs.
        Intent open = new Intent(app, FolderActivity.class).putExtra("folder_path", pdf.getParent());
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class, open).setup().visible().get();
        settle();
        return activity;
    }

    private static RecyclerView list(FolderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("folder_fragment").requireView().findViewById(R.id.recycler);
    }

    /** Long-presses the first row of the folder screen, which starts the action mode. */
    private static SelectionPresenter select(FolderActivity activity) throws Exception {
        row(list(activity), 0).performLongClick();
        settle();
        // The presenter is read after the long press, once the selection has started.
        return ((FolderFragment) activity.getSupportFragmentManager().findFragmentByTag("folder_fragment")).getSelectablePlugin();
    }

    /** Clicks [id] in the action mode's menu. */
    private static void act(SelectionPresenter selection, int id) throws Exception {
        ActionMode mode = selection.getActionMode();
        // Calls the controller directly with the matching item from the mode's menu, in place of a
        // toolbar tap.
        selection.getActionModeController().onActionItemClicked(mode, mode.getMenu().findItem(id));
        settle();
    }

    @Test
    public void renamingAFolderMovesItAndItsStoredPaths() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        Fragment folders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FolderListFragment) folders = f;
        }
        RecyclerView rows = folders.requireView().findViewById(R.id.recycler);
        // Waits for at least one folder row before the adapter's items are read.
        row(rows, 0);
        // The stores outlive a test, so earlier tests' folders may be listed too.
        List<String> paths = new ArrayList<>();
        for (Object folder : ((FolderListAdapter) rows.getAdapter()).getItems()) paths.add(((Folder) folder).getPath());
        // Finds Download's position among all listed folders, which can include leftovers from
        // earlier tests.
        row(rows, paths.indexOf(pdf.getParent())).performLongClick();
        pick(R.id.rename);
        DialogFragment names = (DialogFragment) folders.getChildFragmentManager().findFragmentByTag("rename_folder");
        ((EditText) names.requireDialog().findViewById(R.id.editText)).setText("Docs");
        names.requireDialog().findViewById(R.id.positive).performClick();
        settle();
        // The renamed folder is expected beside Download under the same parent, still holding
        // a.pdf.
        File moved = new File(pdf.getParentFile().getParentFile(), "Docs/a.pdf");
        assertTrue(moved.exists());
        assertFalse(pdf.exists());
        assertTrue(indexed(moved.getPath(), true));
        // With wanted false, indexed returns false once the old path's row has left the store.
        assertFalse(indexed(pdf.getPath(), false));
    }

    @Test
    public void deletingAFolderRemovesItsPdfs() throws Exception {
        FolderActivity activity = folder();
        // The overflow button opens the popup that holds the delete item.
        activity.findViewById(R.id.more).performClick();
        pick(R.id.delete);
        confirm(activity.getSupportFragmentManager(), "delete_folder");
        assertFalse(pdf.exists());
        assertFalse(other.exists());
        assertFalse(indexed(pdf.getPath(), false));
    }

    @Test
    public void selectAllThenDeleteRemovesTheFiles() throws Exception {
        FolderActivity activity = folder();
        SelectionPresenter selection = select(activity);
        act(selection, R.id.selectAll);
        // Deleting from the action mode asks for confirmation under its own tag, delete_selected.
        act(selection, R.id.delete);
        confirm(activity.getSupportFragmentManager(), "delete_selected");
        assertFalse(pdf.exists());
        assertFalse(other.exists());
        assertFalse(indexed(other.getPath(), false));
    }

    @Test
    public void sharingTwoSelectedFilesSendsMultiple() throws Exception {
        FolderActivity activity = folder();
        SelectionPresenter selection = select(activity);
        // In action mode a plain click adds the second row, so two files are selected.
        row(list(activity), 1).performClick();
        settle();
        act(selection, R.id.share);
        // The started activity is a chooser; the actual send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).size());
        // Without the read grant, receivers could not open the shared content URIs.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCachedThumbnailIsWhiteWhereThePageIsBlank() throws Exception {
        // Opening the folder screen is what makes the covers render and get written to Glide's
        // disk cache; native graphics mode gives the bitmaps real pixels.
        folder();
        File cached = null;
        for (int i = 0; i < 50 && cached == null; i++) {
            settle();
            // The cover's cache file is named by its key alone; Glide's own entries end in ".0".
            File[] files = new File(app.getCacheDir(), "image_manager_disk_cache").listFiles((dir, name) -> name.length() == 36);
            // Requiring a nonzero length avoids decoding a file that is still empty.
            if (files != null && files.length > 0 && files[0].length() > 0) cached = files[0];
        }
        Bitmap cover = BitmapFactory.decodeFile(cached.getPath());
        // ORing in 0x0f0f0f sets the low four bits of each colour channel, so any pixel whose
        // channels all start with F, such as 0xFFF2F5F0, becomes 0xFFFFFFFF, which is Color.WHITE.
        // The pixel is read two in from the bottom-right corner.
        assertEquals(Color.WHITE, cover.getPixel(cover.getWidth() - 2, cover.getHeight() - 2) | 0x0f0f0f);
    }
}
