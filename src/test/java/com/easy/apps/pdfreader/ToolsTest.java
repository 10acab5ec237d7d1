package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import app.merge.adapters.PdfListAdapter;
import com.easy.apps.pdfreader.activity.Splash;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import items.MergeFileItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import com.easy.apps.tools.merge.MergeActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("sdcard");
        TestPdfs.storage();
        // All-files access granted, so the app indexes the device's PDFs.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until [done] holds, letting background work run. */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the Tools tile [tile] on the main screen and returns the screen it starts. */
    private static Intent tool(int tile) {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        idle();
        main.findViewById(tile).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static int pages(File file) throws Exception {
        try (PDDocument doc = PDDocument.load(file)) {
            return doc.getNumberOfPages();
        }
    }

    @Test
    public void mergeJoinsPickedFilesUnderAFreeName() throws Exception {
        File a = TestPdfs.write("Download/a.pdf", 2, null);
        File b = TestPdfs.write("Download/b.pdf", 3, null);
        Intent next = tool(R.id.merge);
        assertEquals(MergeActivity.class.getName(), next.getComponent().getClassName());
        MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, next).setup().visible().get();
        RecyclerView list = merge.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 2);
        // b is picked first, so its pages come first.
        for (File pick : new File[] {b, a}) {
            for (int i = 0; i < 2; i++) {
                if (((MergeFileItem) ((PdfListAdapter) list.getAdapter()).item(i)).getFile().equals(pick)) {
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        idle();
        File out = new File(MergeActivity.MERGE_DIRECTORY, "joined.pdf");
        name(merge, "joined");
        await(() -> Integer.valueOf(-1).equals(merge.getViewModel().getProgress().getValue()));
        assertEquals(5, pages(out));
        assertEquals("Page 1", text(out, 4));
        // The same name again is refused.
        long size = out.length();
        name(merge, "joined");
        assertEquals(merge.getString(R.string.file_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(size, out.length());
    }

    /** Presses Continue and enters [name] in the name dialog it shows. */
    private static void name(MergeActivity merge, String name) {
        merge.findViewById(R.id.continueBtn).performClick();
        idle();
        Dialog dialog = ((DialogFragment) merge.getSupportFragmentManager().findFragmentByTag("rename merge")).getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        dialog.findViewById(R.id.positive).performClick();
        idle();
    }

    private static String text(File file, int page) throws Exception {
        try (PDDocument doc = PDDocument.load(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            return stripper.getText(doc).trim();
        }
    }
}
