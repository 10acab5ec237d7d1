package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.data.PdfFile;
import app.util2.DatabasesKt;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private File pdf;

    @Before
    public void storageWithAPdf() throws Exception {
        TestPdfs.storage();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        pdf = TestPdfs.write("Download/a.pdf", 2, null);
    }

    /** Paths in the main store, once the splash's scan has put [want] there (or after 10 s). */
    private List<String> indexed(String want) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 100 && !paths.contains(want); i++) {
            paths.clear();
            @SuppressWarnings("unchecked")
            List<PdfFile> rows = (List<PdfFile>) BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> DatabasesKt.getMainDatabase(app).pdfFiles(cont));
            for (PdfFile row : rows) paths.add(row.getPath());
            if (!paths.contains(want)) Thread.sleep(100);
        }
        return paths;
    }

    private MainActivity mainAfterSplash() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        indexed(pdf.getPath());
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        settle();
        return main;
    }

    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static RecyclerView list(FragmentActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Fragment tab = f.getChildFragmentManager().findFragmentByTag(tag);
            if (tab != null) return tab.requireView().findViewById(R.id.recycler);
        }
        throw new AssertionError("no fragment " + tag);
    }

    @Test
    public void splashIndexesDevicePdfs() throws Exception {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(indexed(pdf.getPath()).contains(pdf.getPath()));
    }

    @Test
    public void filesPageListsThePdfs() throws Exception {
        MainActivity main = mainAfterSplash();
        RecyclerView rows = list(main, "tab0");
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
