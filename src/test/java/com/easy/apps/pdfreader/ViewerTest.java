package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.easy.apps.pdfreader.activity.PdfActivity;
import com.github.barteksc.pdfviewer.PDFView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
    }
}
