/*
 * Drives the Merge and Split flows on the Tools page end to end under Robolectric, starting from
 * Splash and MainActivity and clicking through the real screens and dialogs. Each test writes its
 * input PDFs with TestPdfs. It then uses pick, review, name and part to press buttons in the order
 * each screen expects, and reads the outputs back with PdfBox to check page counts, order and
 * text. Background work is waited on with await, which alternates wall-clock sleeps with
 * main-looper idling; idle alone runs only main-thread tasks that are already queued.
 */
package com.easy.apps.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.data.PdfFile;
import app.merge.adapters.PdfListAdapter;
import app.pages.PdfAdapter;
import app.pdf.ui2.MergeFragment;
import app.pdf.ui2.PdfListFragment;
import com.easy.apps.pdfreader.activity.Splash;
import com.easy.apps.pdfreader.activity.main.MainActivity;
import com.easy.apps.tools.merge.MergeActivity;
import com.easy.apps.tools.split.activity.SplitFileSelectActivity;
import com.easy.apps.tools.split.activity.SplittingActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import items.MergeFileItem;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Runs before every test, so each one has a shared storage root and the all-files grant before
     * any screen starts.
     */
    @Before
    public void storage() {
        TestPdfs.storageWithAllFilesAccess();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; it does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until [done] holds, letting background work run. */
    static void await(java.util.function.BooleanSupplier done) throws Exception {
        // Runs at most 200 rounds of 25 ms, about 5 seconds of real time. The sleep lets worker
        // threads progress, and idleFor advances the looper clock so delayed main-thread posts run
        // too.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // the test here rather than at a later assertion.
        assertTrue(done.getAsBoolean());
    }

    /** The main screen on its Tools page, reached from the launcher through Splash. */
    static MainActivity mainScreen() {
        // Splash receives a launcher intent; idling lets it start its next screen, which is then
        // built from the recorded intent.
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().visible().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Index 2 is the page holding the Tools tiles; smoothScroll false switches pages at once,
        // so no scroll animation has to finish.
        pager.setCurrentItem(2, false);
        idle();
        return main;
    }

    /** Clicks the Tools tile [tile] on the main screen and returns the screen it starts. */
    private static Intent tool(int tile) {
        MainActivity main = mainScreen();
        // Under Robolectric the click only records the started intent; the caller builds that
        // activity itself.
        main.findViewById(tile).performClick();
        idle();
        // Returns null if the click started nothing, and the caller's getComponent then throws.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int pages(File file) throws Exception {
        // try-with-resources closes the loaded document, so the file isn't held open between
        // checks.
        try (PDDocument doc = PDDocument.load(file)) {
            return doc.getNumberOfPages();
        }
    }

    /**
     * b has 3 pages and a has 2, and b is picked first, so the 5-page output holds b's pages 1 to
     * 3 and then a's two pages, which puts a's "Page 1" on page 4. A second output named "joined"
     * must raise the exists toast and leave the first file's length unchanged.
     */
    @Test
    public void mergeJoinsPickedFilesUnderAFreeName() throws Exception {
        File a = TestPdfs.write("Download/a.pdf", 2, null);
        File b = TestPdfs.write("Download/b.pdf", 3, null);
        Intent next = tool(R.id.merge);
        assertEquals(MergeActivity.class.getName(), next.getComponent().getClassName());
        MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, next).setup().visible().get();
        RecyclerView list = merge.findViewById(R.id.recycler);
        // Waits until both written files are listed; the list order doesn't matter, because pick
        // matches rows by file.
        await(() -> list.getAdapter().getItemCount() == 2);
        // b is picked first, so its pages come first.
        pick(list, b, a);
        review(merge, b, a);
        File out = new File(MergeActivity.MERGE_DIRECTORY, "joined.pdf");
        name(merge, "joined");
        // The output is loaded only once the view model's progress reads -1.
        await(() -> Integer.valueOf(-1).equals(merge.getViewModel().getProgress().getValue()));
        assertEquals(5, pages(out));
        assertEquals("Page 1", text(out, 4));
        // The same name again is refused.
        long size = out.length();
        name(merge, "joined");
        assertEquals(merge.getString(R.string.file_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(size, out.length());
    }

    /**
     * Writes files of 2, 3 and 1 pages, the middle one locked with "pw123". It expects an
     * unencrypted 6-page output whose pages run 1 to 2, 1 to 3 and then 1, in pick order.
     */
    @Test
    public void mergeKeepsTheLockedFilesPassword() throws Exception {
        File bravo = TestPdfs.write("Download/bravo.pdf", 2, null);
        File locked = TestPdfs.write("Download/locked.pdf", 3, "pw123");
        File alpha = TestPdfs.write("Download/alpha.pdf", 1, null);
        MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, tool(R.id.merge)).setup().visible().get();
        RecyclerView list = merge.findViewById(R.id.recycler);
        // Earlier tests' files may still be listed; these three are awaited.
        await(() -> ((PdfListAdapter) list.getAdapter()).getItems().stream()
                .map(item -> ((MergeFileItem) item).getFile()).collect(Collectors.toSet()).containsAll(List.of(bravo, locked, alpha)));
        pick(list, bravo, locked, alpha);
        review(merge, bravo, locked, alpha);
        // Continue on the review asks the locked file's password; the right one brings the list back.
        merge.findViewById(R.id.continueBtn).performClick();
        idle();
        // The password prompt is found by its fragment tag after Continue, and it is filled and
        // confirmed like a user would.
        Dialog dialog = ((DialogFragment) merge.getSupportFragmentManager().findFragmentByTag("merge_password")).getDialog();
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText("pw123");
        dialog.findViewById(R.id.setPassBtn).performClick();
        // The right password brings the list fragment back, so the selection has to be reviewed
        // again before naming.
        await(() -> merge.getCurrentFragment() instanceof PdfListFragment);
        // Through the review again, Continue now asks the name.
        review(merge, bravo, locked, alpha);
        File out = new File(MergeActivity.MERGE_DIRECTORY, "three.pdf");
        name(merge, "three");
        await(() -> Integer.valueOf(-1).equals(merge.getViewModel().getProgress().getValue()));
        try (PDDocument doc = PDDocument.load(out)) {
            // The output must not be encrypted even though one input was.
            assertFalse(doc.isEncrypted());
            assertEquals(6, doc.getNumberOfPages());
        }
        String[] expected = {"Page 1", "Page 2", "Page 1", "Page 2", "Page 3", "Page 1"};
        // text() takes 1-based pages, which is why expected is indexed with page - 1.
        for (int page = 1; page <= 6; page++) assertEquals(expected[page - 1], text(out, page));
    }

    /** Clicks the merge list's rows of [files], in that order. */
    private static void pick(RecyclerView list, File... files) {
        // For each file in argument order, every row whose file equals it is clicked, so the click
        // order follows the arguments, not the list. A file that isn't listed gets no click, and
        // review then fails on the count.
        PdfListAdapter adapter = (PdfListAdapter) list.getAdapter();
        for (File pick : files) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((MergeFileItem) adapter.item(i)).getFile().equals(pick)) row(list, i).performClick();
            }
        }
        idle();
    }

    /** Presses Continue on the merge list and checks the review shows [files] in that order. */
    private static void review(MergeActivity merge, File... files) {
        merge.findViewById(R.id.continueBtn).performClick();
        idle();
        // Continue must swap the current fragment to MergeFragment; the review list is found under
        // the same recycler id inside that fragment.
        assertTrue(merge.getCurrentFragment() instanceof MergeFragment);
        RecyclerView picked = merge.findViewById(R.id.recycler);
        assertEquals(files.length, picked.getAdapter().getItemCount());
        for (int i = 0; i < files.length; i++) {
            // Rows are compared by file name only, so two picked files with the same name in
            // different folders would pass in either order.
            assertEquals(files[i].getName(), ((TextView) row(picked, i).findViewById(R.id.title)).getText().toString());
        }
    }

    /**
     * Splits a 4-page file into the parts at grid positions 0 to 1 and 2 to 3. Renaming part two
     * to part one's name must be refused with the unable-rename toast. Both outputs must then have
     * distinct paths and 2 pages each.
     */
    @Test
    public void splitWritesEachPartUnderAUniqueName() throws Exception {
        File four = TestPdfs.write("Download/four.pdf", 4, null);
        Intent next = tool(R.id.split);
        assertEquals(SplitFileSelectActivity.class.getName(), next.getComponent().getClassName());
        SplitFileSelectActivity select = Robolectric.buildActivity(SplitFileSelectActivity.class, next).setup().visible().get();
        RecyclerView files = select.findViewById(R.id.recycler);
        await(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0);
        // indexOf relies on PdfFile equality for a path; an unlisted file gives -1, and row then
        // has no view holder to return.
        row(files, ((PdfAdapter) files.getAdapter()).getItems().indexOf(new PdfFile(four.getPath()))).performClick();
        idle();
        SplittingActivity split = Robolectric.buildActivity(SplittingActivity.class, shadowOf(select).getNextStartedActivity())
                .setup().visible().get();
        // Grid positions are 0-based, so 0 and 1 are pages 1 and 2.
        part(split, 0, 1);
        // The toolbar button is pressed between the two parts, before the next selection.
        split.findViewById(R.id.toolbarBtn).performClick();
        idle();
        part(split, 2, 3);
        // The second part can't take the first part's name.
        RecyclerView parts = split.findViewById(R.id.pagesRecycler);
        await(() -> parts.getAdapter() != null && parts.getAdapter().getItemCount() == 2);
        String first = ((TextView) row(parts, 0).findViewById(R.id.name)).getText().toString();
        row(parts, 1).findViewById(R.id.rename).performClick();
        idle();
        Dialog dialog = ((DialogFragment) split.getSupportFragmentManager().findFragmentByTag("rename split")).getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(first);
        dialog.findViewById(R.id.positive).performClick();
        idle();
        assertEquals(split.getString(R.string.unable_rename_msg), ShadowToast.getTextOfLatestToast());
        split.findViewById(R.id.continueBtn).performClick();
        // The writing is taken as finished once the view model holds two output paths.
        await(() -> split.getViewModel().getOutputPaths().size() == 2);
        List<String> paths = split.getViewModel().getOutputPaths();
        assertTrue(!paths.get(0).equals(paths.get(1)));
        // Each part holds 2 of the 4 pages.
        for (String path : paths) assertEquals(2, pages(new File(path)));
        // The grid shows the pages in order: its first two tiles are pages 1 and 2.
        try (PDDocument doc = PDDocument.load(new File(paths.get(0)))) {
            // Collapsing whitespace makes the check independent of the line breaks the stripper
            // puts between the two pages' text.
            assertEquals("Page 1 Page 2", String.join(" ", new PDFTextStripper().getText(doc).trim().split("\\s+")));
        }
    }

    /** Selects [pages] on the split screen's page grid and adds them as a part. */
    private static void part(SplittingActivity split, int... pages) throws Exception {
        RecyclerView grid = split.findViewById(R.id.recycler);
        // Waits for all 4 page tiles of the input before clicking any of them.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        for (int page : pages) row(grid, page).performClick();
        // Continue adds the tiles selected so far as one part.
        split.findViewById(R.id.continueBtn).performClick();
        idle();
    }

    /** The row at [position], after laying the list out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass, RecyclerView has created no view holders and
        // findViewHolderForAdapterPosition returns null. A size of 1080 by 6000 px binds enough
        // rows for these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // A position outside the laid-out rows gives a null holder, and reading itemView then
        // throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses Continue and enters [name] in the name dialog it shows. */
    private static void name(MergeActivity merge, String name) {
        merge.findViewById(R.id.continueBtn).performClick();
        idle();
        // The tests then see either the output being written under the typed name or the
        // name-exists toast.
        Dialog dialog = ((DialogFragment) merge.getSupportFragmentManager().findFragmentByTag("rename merge")).getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        dialog.findViewById(R.id.positive).performClick();
        idle();
    }

    private static String text(File file, int page) throws Exception {
        try (PDDocument doc = PDDocument.load(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Setting the start and end to the same 1-based page extracts only that page; trim
            // drops the trailing line separator.
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            return stripper.getText(doc).trim();
        }
    }
}
