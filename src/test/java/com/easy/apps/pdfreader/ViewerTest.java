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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Before
    public void storage() {
        TestPdfs.storage();
    }

    /** Opens [file] as a list row does and waits until the PDF view has decoded it. */
    private PdfActivity open(File file) throws Exception {
        Intent row = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PdfActivity.class)
                .setData(Uri.fromFile(file))
                .putExtra("path", file.getPath()).putExtra("start_page", -1).putExtra("from_app", true);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, row).setup().visible().get();
        settle(activity);
        return activity;
    }

    /** Lets the view's background decoding and the main looper run until the document settles. */
    private void settle(PdfActivity activity) throws Exception {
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
        assertTrue(info, info.startsWith("3 "));
    }

    @Test
    public void protectedPdfAsksAgainOnWrongPasswordAndOpensWithTheRightOne() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/locked.pdf", 2, "secret"));
        EnterPasswordDialog dialog = (EnterPasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("enter_pass");
        dialog.getBinding().passwordEditText.setText("wrong");
        dialog.getBinding().setPassBtn.performClick();
        settle(activity);
        assertTrue("asks again", dialog.isAdded());
        assertEquals(0, pdfView(activity).getPageCount());
        dialog.getBinding().passwordEditText.setText("secret");
        dialog.getBinding().setPassBtn.performClick();
        settle(activity);
        assertFalse(dialog.isAdded());
        assertEquals(2, pdfView(activity).getPageCount());
    }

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
        return dialog.getChildFragmentManager().findFragmentByTag("f" + tab);
    }

    @Test
    public void contentsTabListsOutlineAndATapGoesToThatPage() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/toc.pdf", 3, null));
        RecyclerView list = bookmarksTab(activity, 1).requireView().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Chapter 3", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        settle(activity);
        assertEquals(2, pdfView(activity).getCurrentPage());
    }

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
        assertEquals(ViewMode.HorizontalPage, activity.getPrefSettings().getScrollMode());
        assertEquals(2, activity.getPrefSettings().getPdfBackColor());
    }

    @Test
    public void inkStrokeIsSavedIntoThePage() throws Exception {
        File file = TestPdfs.write("Download/ink.pdf", 1, null);
        PdfActivity activity = open(file);
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.draw).performClick();
        View interceptor = activity.findViewById(R.id.interceptor);
        long t = SystemClock.uptimeMillis();
        interceptor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        interceptor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 400, 0));
        interceptor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 500, 0));
        interceptor.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 500, 0));
        activity.findViewById(R.id.done).performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment save = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save_changes");
        save.getDialog().findViewById(R.id.save).performClick();
        settle(activity);
        try (PDDocument doc = PDDocument.load(file)) {
            String content = new String(IOUtils.toByteArray(doc.getPage(0).getContents()), StandardCharsets.ISO_8859_1);
            assertTrue(content, content.contains(" l\n") && content.contains("\nS"));
            assertEquals(content, 1, content.split("\nS\n", -1).length - 1);
        }
    }

    @Test
    public void longPressThenSelectAllAndCopyPutTheWholePageTextOnTheClipboard() throws Exception {
        PdfActivity activity = open(TestPdfs.write("Download/text.pdf", 1, null));
        PDFView view = pdfView(activity);
        // Long press on the word "Page" of "Page 1" (72,700 on a letter page centred in the view).
        float scale = view.getPageSize(0).getWidth() / 612f;
        float x = (view.getWidth() - view.getPageSize(0).getWidth()) / 2 + 90 * scale;
        float y = (view.getHeight() - view.getPageSize(0).getHeight()) / 2 + 85 * scale;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.interceptor).dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        activity.getPopupHolder().getPopupWindow().getContentView().findViewById(R.id.selectAll).performClick();
        activity.getPopupHolder().getPopupWindow().getContentView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Page 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
