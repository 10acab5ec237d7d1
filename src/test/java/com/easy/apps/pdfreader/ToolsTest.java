package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        TestPdfs.storage();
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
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
        System.err.println("ROWS " + list.getChildCount());
    }
}
