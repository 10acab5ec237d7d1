/*
 * Opens generated PDFs in PdfActivity under Robolectric and checks what a reader sees and what the
 * viewer saves. That covers page counts and title, the password prompt, jumping, the contents and
 * bookmark tabs, and view settings. It also covers long-press text copy, ink strokes written into
 * the page, and the drawn window. open builds the activity from a row-like intent, and settle then
 * gives background decoding a fixed time rather than waiting on a condition. The touch and pixel
 * tests turn PDF points into window pixels by scaling with the rendered page width over 612, the
 * Letter width TestPdfs writes.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.ClipboardManager;
import java.time.Duration;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import java.nio.charset.StandardCharsets;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.prefs.ViewMode;
import androidx.fragment.app.DialogFragment;
import app.dialogs.EnterPasswordDialog;
import com.easy.apps.pdfreader.activity.PdfActivity;
import com.github.barteksc.pdfviewer.PDFView;
import java.io.File;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.easy.apps.pdfreader.activity.Splash;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Before
    public void storage() {
        // Unlike ToolsTest, no all-files grant is set here; each file is handed to the viewer by
        // its Uri and path.
        TestPdfs.storage();
    }

    /** Opens [file] as a list row does and waits until the PDF view has decoded it. */
    private PdfActivity open(File file) throws Exception {
        // The file Uri is sent together with the path, a start_page of -1 and from_app true as
        // extras.
        Intent row = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PdfActivity.class)
                .setData(Uri.fromFile(file))
                .putExtra("path", file.getPath()).putExtra("start_page", -1).putExtra("from_app", true);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, row).setup().visible().get();
        settle(activity);
        return activity;
    }

    /** Lets the view's background decoding and the main looper run until the document settles. */
    private void settle(PdfActivity activity) throws Exception {
        // Always waits a fixed 50 rounds of 50 ms sleep plus looper idling, about 2.5 s, with no
        // condition checked. Slower decoding would leave a test looking at a half-loaded view.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PDFView pdfView(PdfActivity activity) {
        return activity.findViewById(R.id.pdfView);
    }

    @Test
    public void listRowOpensThePdfWithTitleAndPages() throws Exception {
        File file = TestPdfs.write("Download/three.pdf", 3, null);
        PdfActivity activity = open(file);
        assertEquals(3, pdfView(activity).getPageCount());
        assertEquals("three.pdf", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        String info = ((TextView) activity.findViewById(R.id.objectInfo)).getText().toString();
        // The info line must start with the page count and a space; passing info as the message
        // shows the whole text if this fails.
        assertTrue(info, info.startsWith("3 "));
    }

    @Test
    public void protectedPdfAsksAgainOnWrongPasswordAndOpensWithTheRightOne() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/locked.pdf", 2, "secret"));
        // Opening a locked file shows this dialog instead of loading pages.
        EnterPasswordDialog dialog = (EnterPasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("enter_pass");
        dialog.getBinding().passwordEditText.setText("wrong");
        dialog.getBinding().setPassBtn.performClick();
        settle(activity);
        // After a wrong password the same dialog stays attached and the view still has 0 pages;
        // the right one dismisses the dialog and loads both pages.
        assertTrue("asks again", dialog.isAdded());
        assertEquals(0, pdfView(activity).getPageCount());
        dialog.getBinding().passwordEditText.setText("secret");
        dialog.getBinding().setPassBtn.performClick();
        settle(activity);
        assertFalse(dialog.isAdded());
        assertEquals(2, pdfView(activity).getPageCount());
    }

    /**
     * The dialog takes a 1-based number, while PDFView's current page is 0-based, so entering "4"
     * lands on index 3.
     */
    @Test
    public void jumpDialogMovesTheViewToThatPage() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/jump.pdf", 5, null));
        activity.findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment jump = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("jump");
        ((EditText) jump.getDialog().findViewById(R.id.editText)).setText("4");
        jump.getDialog().findViewById(R.id.positive).performClick();
        settle(activity);
        assertEquals(3, pdfView(activity).getCurrentPage());
    }

    /** Opens the viewer's bookmarks dialog and the pager fragment of tab [tab]. */
    private Fragment bookmarksTab(PdfActivity activity, int tab) {
        activity.findViewById(R.id.tables).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmark_dialog");
        ((ViewPager2) dialog.getDialog().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
        // default is the position, so tab 0 is "f0". The fragment is found only after the idle
        // above has attached it.
        return dialog.getChildFragmentManager().findFragmentByTag("f" + tab);
    }

    /**
     * Three pages give three outline rows. Row 2 reads "Chapter 3", and tapping it moves the
     * 0-based current page to 2.
     */
    @Test
    public void contentsTabListsOutlineAndATapGoesToThatPage() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/toc.pdf", 3, null));
        RecyclerView list = bookmarksTab(activity, 1).requireView().findViewById(R.id.recycler);
        // Lays the list out so its view holders exist before one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Chapter 3", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        settle(activity);
        assertEquals(2, pdfView(activity).getCurrentPage());
    }

    /**
     * Pressing add twice on page 0 must still leave exactly one bookmark. It is stored as JSON
     * under the file's path in the "pdf_bookmark" preferences.
     */
    @Test
    public void addingTheCurrentPageStoresOneBookmarkForIt() throws Exception {
        File file = TestPdfs.write("Download/marks.pdf", 2, null);
        PdfActivity activity = open(file);
        View add = bookmarksTab(activity, 0).requireView().findViewById(R.id.addBookmark);
        add.performClick();
        settle(activity);
        add.performClick();
        settle(activity);
        String json = activity.getSharedPreferences("pdf_bookmark", Context.MODE_PRIVATE).getString(file.getPath(), "");
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one counts every
        // "page" key. For example, one entry gives 2 pieces and a count of 1, while the default ""
        // gives 0.
        assertEquals(json, 1, json.split("\"page\"", -1).length - 1);
        assertTrue(json, json.contains("\"page\":0"));
    }

    @Test
    public void viewerSettingsSaveScrollModeAndNightBackground() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/settings.pdf", 2, null));
        activity.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        menu.getDialog().findViewById(R.id.viewSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("view_setting");
        sheet.getDialog().findViewById(R.id.modeNight).performClick();
        sheet.getDialog().findViewById(R.id.horizontalPage).performClick();
        settle(activity);
        // Both choices are checked through the saved preferences: the scroll mode for horizontal
        // paging and the background value 2 for night.
        assertEquals(ViewMode.HorizontalPage, activity.getPrefSettings().getScrollMode());
        assertEquals(2, activity.getPrefSettings().getPdfBackColor());
    }

    /**
     * A finger held on the word "Page" of "Page 1" (72,700 on a letter page centred in the view),
     * then lifted, as the window hands both to its views; returns the copy popup's buttons.
     */
    private View longPressOnTheFirstWord(PdfActivity activity) {
        PDFView view = pdfView(activity);
        // getPageSize gives the page in view pixels, so its width over 612 points is pixels per
        // point; a 1000 px wide page gives about 1.63.
        float scale = view.getPageSize(0).getWidth() / 612f;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centring offset plus 90 points lands inside "Page", which starts at x = 72 in
        // 24-point type.
        float x = at[0] + (view.getWidth() - view.getPageSize(0).getWidth()) / 2 + 90 * scale;
        // The baseline sits 792 - 700 = 92 points below the top and the capitals rise above it, so
        // 85 points down falls on the glyphs.
        float y = at[1] + (view.getHeight() - view.getPageSize(0).getHeight()) / 2 + 85 * scale;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Events go to the decor view, so they pass through the window's hierarchy the way real
        // touches do before reaching the PDF view.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock a full second before the lift outlasts the long-press timeout; the
        // up event is stamped t + 1000 to match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getPopupHolder().getPopupWindow().getContentView();
    }

    private String clipboardText(PdfActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first clip item; with no clip at all, getPrimaryClip returns null and
        // this line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Portrait screen of 411 by 891 dp at xhdpi, which is 822 by 1782 px.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void longPressAndLiftOnAWordOpenTheCopyPopupAndCopyPutsTheWordOnTheClipboard() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/word.pdf", 1, null));
        View popup = longPressOnTheFirstWord(activity);
        assertTrue(activity.getPopupHolder().getPopupWindow().isShowing());
        popup.findViewById(R.id.copy).performClick();
        assertEquals("Page", clipboardText(activity));
    }

    /**
     * Landscape 891 by 411 dp makes the view wider than the page. The horizontal centring offset
     * in the press point is then non-zero and must be right for "Page" to be hit.
     */
    @Test
    @Config(qualifiers = "w891dp-h411dp-xhdpi")
    public void longPressOnAPageNarrowerThanTheViewCopiesTheWordUnderTheFinger() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/wide.pdf", 1, null));
        longPressOnTheFirstWord(activity).findViewById(R.id.copy).performClick();
        assertEquals("Page", clipboardText(activity));
    }

    /**
     * Select all widens the selection to the page's whole text, "Page 1". The copy button is
     * looked up again from the holder's current content view after that click.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void longPressThenSelectAllAndCopyPutTheWholePageTextOnTheClipboard() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/text.pdf", 1, null));
        longPressOnTheFirstWord(activity).findViewById(R.id.selectAll).performClick();
        activity.getPopupHolder().getPopupWindow().getContentView().findViewById(R.id.copy).performClick();
        assertEquals("Page 1", clipboardText(activity));
    }

    /** A finger drawn across the screen from (x0,y0) to (x1,y1), in window pixels. */
    private void stroke(PdfActivity activity, float x0, float y0, float x1, float y1) {
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Four moves at quarter steps, 10 ms apart, then the up at 50 ms. From (200,500) to
        // (600,600) they land at (300,525), (400,550), (500,575) and (600,600).
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        // A single idle after the whole stroke runs whatever the views posted during it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void twoStrokesInThePickedColourAreSavedIntoThePage() throws Exception {
        File file = TestPdfs.write("Download/colour.pdf", 1, null);
        PdfActivity activity = open(file);
        // The fab and then draw are pressed, in that order, before a colour swatch is picked.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.draw).performClick();
        View red = activity.findViewById(R.id.color3);
        red.performClick();
        settle(activity);
        // The expected colour is read back from the swatch's own tint rather than written into the
        // test.
        int picked = red.getBackgroundTintList().getDefaultColor();
        stroke(activity, 200, 500, 600, 600);
        stroke(activity, 200, 800, 600, 900);
        activity.findViewById(R.id.done).performClick();
        // Back after drawing shows the dialog tagged "save_changes"; its save button writes into
        // the same file that is reloaded below.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment save = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save_changes");
        save.getDialog().findViewById(R.id.save).performClick();
        settle(activity);
        try (PDDocument doc = PDDocument.load(file)) {
            // ISO-8859-1 maps each content byte to exactly one char, so operators and numbers read
            // exactly as they were written.
            String content = new String(IOUtils.toByteArray(doc.getPage(0).getContents()), StandardCharsets.ISO_8859_1);
            // Each stroke ends with a stroke operator "S" on its own line, so two strokes give two
            // occurrences.
            assertEquals(content, 2, content.split("\nS\n", -1).length - 1);
            // Every "r g b SC" stroking-colour setting must match the picked colour within 0.01;
            // for example, a channel of 255 gives 1.0 and 128 gives about 0.50.
            Matcher colour = Pattern.compile("([\\d.]+) ([\\d.]+) ([\\d.]+) SC").matcher(content);
            int strokes = 0;
            for (; colour.find(); strokes++) {
                assertEquals(content, Color.red(picked) / 255f, Float.parseFloat(colour.group(1)), 0.01f);
                assertEquals(content, Color.green(picked) / 255f, Float.parseFloat(colour.group(2)), 0.01f);
                assertEquals(content, Color.blue(picked) / 255f, Float.parseFloat(colour.group(3)), 0.01f);
            }
            // Exactly two colour settings are expected, one per stroke.
            assertEquals(content, 2, strokes);
        }
    }

    /** Pixels inside [area] of the window's [picture] darker than light grey: text, icons, ink. */
    private static int darkPixels(Bitmap picture, Rect area) {
        int dark = 0;
        // The bounds are clipped to the bitmap, so an area partly off-screen counts only the part
        // inside, and an empty area counts 0.
        for (int x = Math.max(0, area.left); x < Math.min(picture.getWidth(), area.right); x++) {
            for (int y = Math.max(0, area.top); y < Math.min(picture.getHeight(), area.bottom); y++) {
                int p = picture.getPixel(x, y);
                // A pixel counts when its alpha is over 128 and its channel sum is under 576, an
                // average below 192; white at 765 is skipped and black at 0 is counted.
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 3 * 192) dark++;
            }
        }
        return dark;
    }

    private static Rect placeOf(View view) {
        Rect place = new Rect();
        // The rectangle is relative to the window's root, which matches the decor-view bitmap the
        // checks read.
        view.getGlobalVisibleRect(place);
        return place;
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels into the bitmap; without it the
     * dark-pixel checks would have nothing to find.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void viewerOpenedFromAnotherAppDrawsThePageTitlePagesAndBarButtons() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // as the start does, for the launcher's storage check
        File file = TestPdfs.write("Download/drawn.pdf", 3, null);
        // The route of the README's start: a VIEW intent to the launcher screen, which starts the viewer.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
        // Splash handles the VIEW intent and starts PdfActivity, which is built here from the
        // recorded intent.
        Splash splash = Robolectric.buildActivity(Splash.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        settle(activity);
        // The picture the start takes: the whole window drawn into a bitmap.
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view into one bitmap captures the bar and the PDF view in the same
        // picture.
        root.draw(new Canvas(picture));
        assertEquals("drawn.pdf", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.objectInfo)).getText().toString().startsWith("3 "));
        int[] bar = {R.id.title, R.id.objectInfo, R.id.home, R.id.jump, R.id.tables, R.id.orientation, R.id.more};
        // Each bar view must show some dark pixels within its own rectangle, and no two bar
        // rectangles may overlap. The inner loop checks every ordered pair and skips a view paired
        // with itself.
        for (int a : bar) {
            assertTrue(activity.getResources().getResourceEntryName(a), darkPixels(picture, placeOf(activity.findViewById(a))) > 0);
            for (int b : bar) {
                assertTrue("apart", a == b || !Rect.intersects(placeOf(activity.findViewById(a)), placeOf(activity.findViewById(b))));
            }
        }
        // "Page 1" at 72,700 on the first letter page, centred in the view.
        PDFView pdf = pdfView(activity);
        float scale = pdf.getPageSize(0).getWidth() / 612f;
        int[] at = new int[2];
        pdf.getLocationInWindow(at);
        // Uses the same mapping as the long press. The box starts 72 points across and 70 points
        // down and spans 80 by 30 points, reaching 100 points down, so it covers the "Page 1"
        // baseline at 92.
        int left = (int) (at[0] + (pdf.getWidth() - pdf.getPageSize(0).getWidth()) / 2 + 72 * scale);
        int top = (int) (at[1] + (pdf.getHeight() - pdf.getPageSize(0).getHeight()) / 2 + 70 * scale);
        assertTrue("page text", darkPixels(picture, new Rect(left, top, left + (int) (80 * scale), top + (int) (30 * scale))) > 0);
    }
}
