/*
 * Robolectric tests that drive the viewer's per-file menu and the Tools pickers against real PDF
 * files on shadowed shared storage: rename, delete, star, share, share page, details, print, lock
 * and unlock. Each test writes its files through TestPdfs, opens a screen, taps views as a user
 * would, and calls settle so background work and the main looper catch up before it asserts.
 * Results are checked on the files themselves with PdfBox, on started intents, on toasts and on
 * dialogs found by tag. Printing is seen through ShadowPrintManager's list of printed files, and
 * tests read its size first and look only at later entries.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import app.data.PdfFile;
import app.dialogs.PdfMenuDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import app.pdf.scan.DocumentRepository;
import com.easy.apps.pdfreader.activity.PdfActivity;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.select.PrintPdfSelectActivity;
import com.easy.apps.pdfreader.activity.select.UnlockPdfSelectActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import com.easy.apps.pdfreader.shadows.ShadowPrintManager;

/** The per-file menu of the viewer and the file actions it offers. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    /**
     * Runs before each test, so each one starts with storage set up, the all-files grant given and
     * the provider's cache empty.
     */
    @Before
    public void storage() throws Exception {
        // The device's shared storage, with all-files access granted as the user does.
        ShadowEnvironment.addExternalDir("sdcard");
        TestPdfs.storage();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it read in a static map, which outlives one test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it first; get(null) works because the field
        // is static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens [file] in the viewer as a list row does. */
    private PdfActivity open(File file) throws Exception {
        // The intent carries what a list row sends: a file URI as data and the path, start_page -1
        // and from_app true as extras.
        Intent row = new Intent(ApplicationProvider.getApplicationContext(), PdfActivity.class)
                .setData(Uri.fromFile(file))
                .putExtra("path", file.getPath()).putExtra("start_page", -1).putExtra("from_app", true);
        // setup drives the activity to resumed and visible, so its views are attached and can be
        // clicked and found by id.
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, row).setup().visible().get();
        settle();
        return activity;
    }

    /** Lets background work and the main looper run. */
    private static void settle() throws Exception {
        // Forty rounds of a 50 ms real sleep plus 50 ms of looper time give background threads
        // about 2 s and move the main looper's clock 2 s ahead, which runs work posted with delays
        // up to that.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Opens the viewer's `more` menu and taps the entry [id] on it. */
    private static void menu(PdfActivity activity, int id) throws Exception {
        activity.findViewById(R.id.more).performClick();
        // Running the click's posted work adds the menu dialog fragment before it is looked up by
        // its "menu_dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        PdfMenuDialog menu = (PdfMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        // A missing fragment or entry id throws here, which fails the test.
        menu.requireView().findViewById(id).performClick();
        settle();
    }

    /** Starts the app (which indexes the device's PDFs), opens the Tools screen [screen] and taps [file]'s row. */
    private static FragmentActivity pick(Class<? extends FragmentActivity> screen, File file) throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        settle();
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().visible().get();
        settle();
        tapRow(activity, file);
        return activity;
    }

    /** Taps [file]'s row on the picker [activity]. */
    private static void tapRow(FragmentActivity activity, File file) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // RecyclerView creates its row views only after measure and layout, so a 1080 x 1920 frame
        // is laid out before the children are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Every child row whose title equals the file name is clicked; a file with no row among
        // the laid-out children gets no click and the later steps fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title);
            if (name != null && name.getText().toString().equals(file.getName())) {
                list.getChildAt(i).performClick();
            }
        }
        settle();
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        // If no fragment has the tag, the null cast goes through and requireDialog throws, as it
        // also does for a fragment with no dialog, so a test fails here when the dialog never
        // opened.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    private static PdfFile find(DocumentRepository store, String path) throws Exception {
        // runBlocking bridges to the repository's suspending findByPath: the lambda hands the
        // continuation on, and the result is the stored PdfFile or null.
        return (PdfFile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.findByPath(path, cont));
    }

    private static void rename(PdfActivity activity, String name) throws Exception {
        // Rename goes through the menu, then through the dialog tagged "name" and its text field.
        menu(activity, R.id.rename);
        Dialog names = dialog(activity, "name");
        ((EditText) names.findViewById(R.id.editText)).setText(name);
        names.findViewById(R.id.positive).performClick();
        settle();
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesAnExistingName() throws Exception {
        File file = TestPdfs.write("Download/old.pdf", 1, null);
        File taken = TestPdfs.write("Download/taken.pdf", 1, null);
        PdfActivity activity = open(file);
        // The attempt on an existing name is judged on the files: both must still exist
        // afterwards.
        rename(activity, "taken");
        assertTrue(file.exists());
        assertTrue(taken.exists());
        // A name too long for the file system is refused by the rename itself.
        rename(activity, "x".repeat(300));
        assertEquals(activity.getString(R.string.rename_file_error), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        // Typing "new" gives new.pdf, so the rename adds the extension itself.
        rename(activity, "new");
        assertFalse(file.exists());
        assertTrue(new File(file.getParent(), "new.pdf").exists());
    }

    @Test
    public void deleteAfterConfirmRemovesTheFileAndClosesTheViewer() throws Exception {
        File file = TestPdfs.write("Download/gone.pdf", 1, null);
        PdfActivity activity = open(file);
        // Starring first puts the file in the settings store, so the null check after deleting
        // shows that the entry went with the file.
        menu(activity, R.id.fav);
        menu(activity, R.id.delete);
        dialog(activity, "delete").findViewById(R.id.positive).performClick();
        settle();
        assertFalse(file.exists());
        assertNull(find(activity.pdfCache.getSettingsStore(), file.getPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void starPutsTheFileInFavourites() throws Exception {
        File file = TestPdfs.write("Download/star.pdf", 1, null);
        PdfActivity activity = open(file);
        menu(activity, R.id.fav);
        assertNotNull(find(activity.pdfCache.getSettingsStore(), file.getPath()));
    }

    /** The ACTION_SEND the app started, taken out of its chooser when it used one. */
    private static Intent sent(PdfActivity activity) {
        // getNextStartedActivity takes the oldest started intent not yet read; a chooser carries
        // the real ACTION_SEND in EXTRA_INTENT.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(started.getAction())
                ? started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : started;
    }

    @Test
    public void shareSendsThePdfThroughTheFileProvider() throws Exception {
        File file = TestPdfs.write("Download/send.pdf", 1, null);
        PdfActivity activity = open(file);
        menu(activity, R.id.share);
        Intent send = sent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // A content URI with read permission granted lets the receiving app open a file it could
        // not reach by path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.easy.apps.pdfreader.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void detailsShowNamePathSizeAndPageCount() throws Exception {
        File file = TestPdfs.write("Download/info.pdf", 4, null);
        PdfActivity activity = open(file);
        menu(activity, R.id.info);
        Dialog details = dialog(activity, "detail");
        assertEquals("info.pdf", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals(file.getPath(), ((TextView) details.findViewById(R.id.path)).getText().toString());
        assertFalse(((TextView) details.findViewById(R.id.size)).getText().toString().isEmpty());
        // The count shown must equal the 4 pages written.
        assertEquals("4", ((TextView) details.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void unlockRefusesAWrongPasswordAndRemovesTheRightOne() throws Exception {
        File file = TestPdfs.write("Download/locked.pdf", 1, "secret");
        FragmentActivity activity = pick(UnlockPdfSelectActivity.class, file);
        Dialog passwords = dialog(activity, "remove_pass");
        ((EditText) passwords.findViewById(R.id.passwordEditText)).setText("wrong");
        passwords.findViewById(R.id.setPassBtn).performClick();
        settle();
        // Loading without a password must still throw InvalidPasswordException; if it loads, the
        // AssertionError escapes the catch and fails the test.
        try (PDDocument ignored = PDDocument.load(file)) {
            throw new AssertionError("a wrong password unlocked the file");
        } catch (InvalidPasswordException expected) {
        }
        ((EditText) passwords.findViewById(R.id.passwordEditText)).setText("secret");
        passwords.findViewById(R.id.setPassBtn).performClick();
        settle();
        // Loading without a password succeeds only if the right password removed the lock;
        // otherwise it throws.
        PDDocument.load(file).close();
    }

    @Test
    public void sharePageSendsTheOpenPageAsJpeg() throws Exception {
        File file = TestPdfs.write("Download/pages.pdf", 2, null);
        PdfActivity activity = open(file);
        menu(activity, R.id.sharePage);
        Intent send = sent(activity);
        assertEquals("image/jpeg", send.getType());
        // Named after the file and the open page (the view's page index).
        String name = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getLastPathSegment();
        // The pattern allows a single digit for the page, which covers both of the 2 pages however
        // they are numbered.
        assertTrue(name, name.matches("pages_page-\\d\\.jpg"));
    }

    /** The file the print service made of the one job handed over since [jobs] jobs, after it finished. */
    private static File printed(int jobs) throws Exception {
        settle();
        // Exactly one job must have been added since the count was taken; with 2 earlier jobs the
        // list holds 3, and index 2 is the new one.
        assertEquals(jobs + 1, ShadowPrintManager.printed.size());
        return ShadowPrintManager.printed.get(jobs);
    }

    @Test
    public void printFromTheMenuPrintsEveryPage() throws Exception {
        File file = TestPdfs.write("Download/paper.pdf", 3, null);
        // The count is taken first because the printed list can already hold jobs from earlier
        // tests.
        int jobs = ShadowPrintManager.printed.size();
        menu(open(file), R.id.print);
        try (PDDocument doc = PDDocument.load(printed(jobs))) {
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void printOfALockedFileFromTheToolsPickerAsksItsPassword() throws Exception {
        File file = TestPdfs.write("Download/secret.pdf", 3, "secret");
        int jobs = ShadowPrintManager.printed.size();
        FragmentActivity activity = pick(PrintPdfSelectActivity.class, file);
        // Picking a locked file must not print anything before its password is given.
        assertEquals(jobs, ShadowPrintManager.printed.size());
        Dialog password = dialog(activity, "unlock_password");
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("secret");
        password.findViewById(R.id.setPassBtn).performClick();
        try (PDDocument doc = PDDocument.load(printed(jobs))) {
            assertEquals(3, doc.getNumberOfPages());
            // The printed copy has all 3 pages and no encryption, so the picker printed an
            // unlocked copy.
            assertFalse(doc.isEncrypted());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renameRefusesASlashWithItsMessage() throws Exception {
        File file = TestPdfs.write("Download/keep.pdf", 1, null);
        PdfActivity activity = open(file);
        rename(activity, "x/y");
        assertEquals(activity.getString(R.string.filename_invalid_characters), ShadowToast.getTextOfLatestToast());
        // The rename dialog stays open after the refusal, and no file or folder named x is created
        // from the slash.
        assertTrue(dialog(activity, "name").isShowing());
        assertTrue(file.exists());
        assertFalse(new File(file.getParent(), "x").exists());
    }

    /**
     * The main screen on its Tools page; [tile] opens its picker while the main screen waits
     * behind it, [file] is picked there, and the picker is returned.
     */
    private static FragmentActivity tool(ActivityController<MainActivity> main, int tile, File file) throws Exception {
        main.get().findViewById(tile).performClick();
        // The tile's intent is recorded and not launched, so the test builds the picker itself
        // from the class named in that intent.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Pausing and stopping the main screen matches it going behind the picker, so its later
        // start and resume act as a return to it.
        main.pause().stop();
        FragmentActivity picker = (FragmentActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next)
                .setup().visible().get();
        settle();
        tapRow(picker, file);
        return picker;
    }

    private static ActivityController<MainActivity> toolsPage() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        // The main screen is built from the intent the splash started, as at app launch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible();
        ((ViewPager2) main.get().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        settle();
        return main;
    }

    /** Locks [file] from the Tools page's lock picker and comes back to the main screen. */
    private static void lock(ActivityController<MainActivity> main, File file) throws Exception {
        FragmentActivity picker = tool(main, R.id.lockPdf, file);
        Dialog passwords = dialog(picker, "set_password");
        ((EditText) passwords.findViewById(R.id.passwordEditText)).setText("secret");
        ((EditText) passwords.findViewById(R.id.confirmEditText)).setText("secret");
        passwords.findViewById(R.id.setPassBtn).performClick();
        settle();
        assertTrue(picker.isFinishing());
        // The main screen resumes as when the finished picker closes, which is when the completion
        // sheet can appear.
        main.start().resume();
        settle();
    }

    /** The completion sheet on the main screen: its title, then a tap on Open; returns the screen Open starts. */
    private static Intent openFromSheet(MainActivity main, int title) throws Exception {
        // Both lock and unlock use the "locked_completed" tag, so the title is what tells which
        // action finished.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("locked_completed");
        assertEquals(main.getString(title), ((TextView) sheet.requireView().findViewById(R.id.title)).getText().toString());
        sheet.requireView().findViewById(R.id.open).performClick();
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void lockFromToolsShowsTheCompletionSheetAndTheTileStillLocks() throws Exception {
        File first = TestPdfs.write("Download/first.pdf", 1, null);
        File second = TestPdfs.write("Download/second.pdf", 1, null);
        ActivityController<MainActivity> main = toolsPage();
        lock(main, first);
        Intent viewer = openFromSheet(main.get(), R.string.locked_successfully);
        assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(first.getPath(), viewer.getStringExtra("path"));
        lock(main, second);
        // The second lock, started from the same tile after the return, must also work: the file
        // opens with "secret" and refuses no password.
        PDDocument.load(second, "secret").close();
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(second).close());
        // The controller is taken through to destroy, so the main screen is not left running after
        // the test.
        main.pause().stop().destroy();
    }

    @Test
    public void unlockFromToolsToastsShowsTheSheetAndTheFileOpensWithoutPassword() throws Exception {
        File file = TestPdfs.write("Download/shut.pdf", 1, "secret");
        ActivityController<MainActivity> main = toolsPage();
        FragmentActivity picker = tool(main, R.id.unlockPdf, file);
        Dialog passwords = dialog(picker, "remove_pass");
        ((EditText) passwords.findViewById(R.id.passwordEditText)).setText("secret");
        passwords.findViewById(R.id.setPassBtn).performClick();
        settle();
        // The unlock reports success with a toast on the picker before the picker finishes.
        assertEquals(picker.getString(R.string.pdf_unlocked), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        main.start().resume();
        settle();
        Intent viewer = openFromSheet(main.get(), R.string.unlocked_successfully);
        assertEquals(file.getPath(), viewer.getStringExtra("path"));
        PDDocument.load(file).close();
        main.pause().stop().destroy();
    }
}
