/*
 * Builds PDFs for the tests with PdfBox-Android and puts them under the emulated shared storage
 * root. storage creates that root when it is missing, and storageWithAllFilesAccess also grants
 * the all-files app op. write calls storage before it saves, so the root exists before any file
 * goes in. Each written page carries the text "Page n" and a matching "Chapter n" outline entry,
 * which the viewer and tool tests read back.
 */
package com.easy.apps.pdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Process;
import androidx.test.core.app.ApplicationProvider;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import java.io.File;
import org.robolectric.shadows.ShadowEnvironment;

/** PDFs the tests write into the device's shared storage, made with PdfBox-Android. */
final class TestPdfs {
    private TestPdfs() {}

    /** The shared storage root, which Robolectric leaves out until a test adds it. */
    static File storage() {
        // Under Robolectric the root can be null or missing on disk; only then is an "sdcard"
        // directory registered.
        if (Environment.getExternalStorageDirectory() == null || !Environment.getExternalStorageDirectory().exists()) {
            ShadowEnvironment.addExternalDir("sdcard");
        }
        File root = Environment.getExternalStorageDirectory();
        // Registering a directory doesn't create it on disk, so mkdirs does; it returns false
        // without harm when the directory already exists.
        root.mkdirs();
        return root;
    }

    /** The shared storage root with all-files access granted, so the app indexes the device's PDFs. */
    static void storageWithAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard");
        // storage() then makes sure the registered root exists on disk.
        storage();
        Application app = ApplicationProvider.getApplicationContext();
        // Sets the MANAGE_EXTERNAL_STORAGE app op to allowed for this process's uid and the app's
        // package, as the user's grant in system settings would.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A PDF of [pages] pages reading "Page 1".., one outline entry a page; locked when [password] isn't null. */
    static File write(String relativePath, int pages, String password) throws Exception {
        // PdfBox-Android needs its resource loader initialised with a context before it loads the
        // built-in Helvetica font used below.
        PDFBoxResourceLoader.init(ApplicationProvider.getApplicationContext());
        File file = new File(storage(), relativePath);
        // Creates the folders named in relativePath, e.g. Download for "Download/a.pdf".
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            // Pages are numbered from 1, so pages = 3 yields "Page 1" to "Page 3"; pages = 0 saves
            // a document with no pages and an empty outline.
            for (int i = 1; i <= pages; i++) {
                // PDPage's default size is US Letter, 612 by 792 points, which the viewer tests
                // use to locate the text.
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    // PDF coordinates start at the bottom left, so (72, 700) puts the baseline one
                    // inch from the left and 92 points below the top.
                    content.newLineAtOffset(72, 700);
                    content.showText("Page " + i);
                    content.endText();
                }
                // Each outline entry points at its own page, fitted to the view.
                PDPageFitDestination dest = new PDPageFitDestination();
                dest.setPage(page);
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Chapter " + i);
                item.setDestination(dest);
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            if (password != null) {
                // Owner and user passwords are the same and the permissions are the defaults, so
                // opening the file needs exactly this password.
                doc.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            // protect only records the policy; the encryption is applied when save writes the
            // file.
            doc.save(file);
        }
        return file;
    }
}
