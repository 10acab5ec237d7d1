// Stand-in for ML Kit's GmsDocumentScanner client: the scan screen is a device service that is
// not here, so the IntentSender it gives starts the stand-in GmsDocumentScanningDelegateActivity,
// which returns at once the page images the run supplied beforehand.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

public class GmsDocumentScanner {
    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) { this.options = options; }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent scan = new Intent(activity, GmsDocumentScanningDelegateActivity.class)
                .putExtra(GmsDocumentScanningDelegateActivity.EXTRA_PAGE_LIMIT, options.pageLimit);
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, scan,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
    }
}
