/*
 * Robolectric checks of where the splash sends each kind of launch. nextScreen runs the splash,
 * requires it to be finishing and returns the intent it started; the launcher case then opens
 * MainActivity and counts its pages, and the view case checks the viewer intent built from a file
 * URI.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import com.easy.apps.pdfreader.activity.PdfActivity;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void storage() {
        // The device's shared storage, which Robolectric leaves out.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    private Intent nextScreen(Intent launch) {
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A splash that does not finish would stay behind the screen it opened.
        assertTrue("splash stays in the back stack", splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainScreenWithItsPages() {
        Intent next = nextScreen(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // The pager must offer three pages.
        assertEquals(3, pager.getAdapter().getItemCount());
    }

    @Test
    public void pdfFromAnotherAppOpensViewerWithItsPath() {
        // The file need not exist: only the mapping from URI to path extra is checked.
        File pdf = new File("/sdcard/Download/report.pdf");
        Intent next = nextScreen(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));
        assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getPath(), next.getStringExtra("path"));
        // The read grant flag must be set so the viewer may read the passed URI.
        assertTrue((next.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
