/*
 * Tests under Robolectric the turning of pictures into PDFs: JPEGs written into Pictures are
 * served to the app through a fake MediaStore provider, then picked, cropped, prepared and
 * converted. The saved PDF is opened with PdfBox to check its page order, sizes, rotation and
 * password. Screens are chained by reading the next started intent from the current activity and
 * building that activity by hand. ToolsTest.await polls until background work has landed. The
 * scanner test instead queues pages on the scanning activity's static list and dispatches the scan
 * result to the main screen's result registry itself.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.dialogs.ConvertPdfDialog;
import com.easy.apps.pdfreader.activity.ImageCropActivity;
import com.easy.apps.pdfreader.activity.ImagePrepareActivity;
import com.easy.apps.pdfreader.activity.PdfSavedActivity;
import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityITP;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    @Before
    public void storage() {
        TestPdfs.storageWithAllFilesAccess();
    }

    /** The device's gallery: MediaStore's images, answered from the files the test wrote. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so that the provider instance Robolectric creates reads the files that
         * cropScreen sets; the default is an empty gallery.
         */
        static File[] images = {};

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are named from the caller's projection, and each row holds the path and then
            // the modified time in seconds (for example 5000 ms gives 5), so only a two-column
            // projection in that order lines up. Selection and sort order are ignored, and rows
            // come back in the array's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File image : images) cursor.addRow(new Object[] {image.getPath(), image.lastModified() / 1000});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The [type] screen [from] starts, once it has started it (other screens it starts are passed over). */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda store its result, since Java lambdas cannot assign
        // to local variables.
        Intent[] found = {null};
        ToolsTest.await(() -> {
            // Each poll takes one started intent off the queue, so the non-matching ones are gone
            // for later calls.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends AppCompatActivity> T next(Activity from, Class<T> type) throws Exception {
        // The screen is built from the exact intent the previous screen started, extras included.
        return Robolectric.buildActivity(type, started(from, type)).setup().visible().get();
    }

    /** A JPEG [width] pixels wide in the device's Pictures folder. */
    private static File image(String name, int width) throws Exception {
        File file = new File(TestPdfs.storage(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        // A new BufferedImage is all black and always 40 high; only the width varies, and the
        // tests later use it to tell the pages apart.
        ImageIO.write(new BufferedImage(width, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The row at [position], after laying the list out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // A 6000 px height lays out every row of these small grids so each has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the Tools tile, the gallery of [images]: taps them in [order], imports them and waits for their corners. */
    private static ImageCropActivity cropScreen(int[] order, File... images) throws Exception {
        Gallery.images = images;
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MainActivity main = ToolsTest.mainScreen();
        main.findViewById(R.id.itp).performClick();
        ImageSelectionActivityITP gallery = next(main, ImageSelectionActivityITP.class);
        RecyclerView grid = gallery.getBinding().recycler;
        ToolsTest.await(() -> grid.getAdapter().getItemCount() == images.length);
        // The taps follow order, which sets the order of the selection and so of the pages.
        for (int i : order) row(grid, i).performClick();
        idle();
        gallery.findViewById(R.id.importBtn).performClick();
        ImageCropActivity crop = next(gallery, ImageCropActivity.class);
        // Waits until every image has a positive output width, which means each crop has been
        // measured.
        ToolsTest.await(() -> crop.getViewModel().getImageMap().getValue().values().stream().allMatch(i -> i.outputSize.getWidth() > 0));
        return crop;
    }

    /** Done on [crop], create on the prepare screen once it holds [count] pictures: the convert dialog, named [name]. */
    private static ConvertPdfDialog convertDialog(ImageCropActivity crop, int count, String name) throws Exception {
        crop.findViewById(R.id.done).performClick();
        ImagePrepareActivity prepare = next(crop, ImagePrepareActivity.class);
        ToolsTest.await(() -> prepare.getAdapter().getItemCount() == count);
        prepare.findViewById(R.id.createBtn).performClick();
        idle();
        // The idle before this lets the dialog's fragment transaction commit, so the tag lookup
        // can find it.
        ConvertPdfDialog convert = (ConvertPdfDialog) prepare.getSupportFragmentManager().findFragmentByTag("pdf_create");
        ((EditText) convert.getDialog().findViewById(R.id.nameEditText)).setText(name);
        return convert;
    }

    @Test
    public void picturesBecomeALockedPdfInThePickedOrder() throws Exception {
        // c, then a, then b.
        ImageCropActivity crop = cropScreen(new int[] {2, 0, 1}, image("a.jpg", 60), image("b.jpg", 80), image("c.jpg", 100));
        // Once the crop progress is gone, the screen turns with the device again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, crop.getRequestedOrientation());
        ConvertPdfDialog convert = convertDialog(crop, 3, "pictures");
        Dialog dialog = convert.getDialog();
        // Ticking the checkbox makes the dialog use the password typed below.
        dialog.findViewById(R.id.addPassCheckbox).performClick();
        ((EditText) dialog.findViewById(R.id.password)).setText("secret");
        dialog.findViewById(R.id.convertBtn).performClick();
        // The saved screen starting means the PDF has been written, so it can be loaded.
        started(convert.requireActivity(), PdfSavedActivity.class);
        File out = new File(convert.getDocumentsDir(), "pictures.pdf");
        // Loading without the password must fail, which shows the file is encrypted.
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(out).close());
        try (PDDocument doc = PDDocument.load(out, "secret")) {
            assertEquals(3, doc.getNumberOfPages());
            // The taps were 2, 0, 1, so the pages are c (100), a (60) and b (80); each width may
            // be off by up to 2 points.
            int[] widths = {100, 60, 80};
            for (int i = 0; i < 3; i++) assertEquals(widths[i], doc.getPage(i).getMediaBox().getWidth(), 2);
        }
    }

    @Test
    public void aTurnedPictureGivesATurnedPage() throws Exception {
        ImageCropActivity crop = cropScreen(new int[] {0, 1}, image("wide.jpg", 60), image("other.jpg", 80));
        // The first picture, 60x40, is turned a quarter to the right.
        crop.findViewById(R.id.rotateRight).performClick();
        // The rotation is applied asynchronously, so this waits until one image records 90
        // degrees.
        ToolsTest.await(() -> crop.getViewModel().getImageMap().getValue().values().stream().anyMatch(i -> i.rotate == 90));
        ConvertPdfDialog convert = convertDialog(crop, 2, "turned");
        convert.getDialog().findViewById(R.id.convertBtn).performClick();
        started(convert.requireActivity(), PdfSavedActivity.class);
        try (PDDocument doc = PDDocument.load(new File(convert.getDocumentsDir(), "turned.pdf"))) {
            assertEquals(2, doc.getNumberOfPages());
            // Turned: 40 wide and 60 high, not a blank 1x1 page.
            assertEquals(40, doc.getPage(0).getMediaBox().getWidth(), 2);
            assertEquals(60, doc.getPage(0).getMediaBox().getHeight(), 2);
            // The second picture was not turned and keeps its 80-point width.
            assertEquals(80, doc.getPage(1).getMediaBox().getWidth(), 2);
        }
    }

    @Test
    public void scannedPagesArePreparedForAPdf() throws Exception {
        File[] pages = {image("scan1.jpg", 60), image("scan2.jpg", 80)};
        // The pages are queued on the scanning activity's static list before the scan button is
        // pressed.
        for (File page : pages) GmsDocumentScanningDelegateActivity.SUPPLIED_PAGES.add(Uri.fromFile(page));
        MainActivity main = ToolsTest.mainScreen();
        main.findViewById(R.id.pdfScanner).performClick();
        idle();
        // The scan screen is a device service: its result comes back as the stand-in gives it.
        main.getActivityResultRegistry().dispatchResult(shadowOf(main).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, GmsDocumentScanningDelegateActivity.resultIntent(0));
        Intent next = started(main, ImagePrepareActivity.class);
        // This extra marks the prepare screen as opened from the scanner.
        assertTrue(next.getBooleanExtra("prepared_from_scanner", false));
        ImagePrepareActivity prepare = Robolectric.buildActivity(ImagePrepareActivity.class, next).setup().visible().get();
        ToolsTest.await(() -> prepare.getAdapter().getItemCount() == 2);
        // The data set holds the page paths in the order they were queued.
        assertEquals(List.of(pages[0].getPath(), pages[1].getPath()), prepare.getAdapter().getDataSet());
    }
}
