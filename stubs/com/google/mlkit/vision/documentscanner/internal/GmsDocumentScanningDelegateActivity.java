// Stand-in for ML Kit's scan screen (GmsDocumentScanningDelegateActivity), a Google Play services
// device service that is not here: it finishes at once with the page images the run supplied in
// SUPPLIED_PAGES (RESULT_OK with a GmsDocumentScanningResult), or RESULT_CANCELED when none were
// supplied, as when the user backs out of the scanner. The app's manifest must declare it.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningDelegateActivity extends Activity {
    public static final String EXTRA_PAGE_LIMIT = "page_limit";

    /** The page images the next scans hand back; a test or run fills it beforehand. */
    public static final List<Uri> SUPPLIED_PAGES = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = resultIntent(getIntent().getIntExtra(EXTRA_PAGE_LIMIT, 0));
        setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    /** The result a scan gives now (at most pageLimit pages, 0: no limit), or null for none. */
    public static Intent resultIntent(int pageLimit) {
        List<Uri> pages = new ArrayList<>(SUPPLIED_PAGES);
        if (pageLimit > 0 && pages.size() > pageLimit) pages = pages.subList(0, pageLimit);
        if (pages.isEmpty()) return null;
        return new Intent().putExtra(GmsDocumentScanningResult.EXTRA, new GmsDocumentScanningResult(pages));
    }
}
