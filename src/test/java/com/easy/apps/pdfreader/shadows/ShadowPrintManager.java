// Robolectric shadow standing in for Android's android.print.PrintManager, which Robolectric
// leaves without a print service (print() returns null and queues nothing): it records each job
// the app hands over (name and adapter) so a test can see that printing started.
package com.easy.apps.pdfreader.shadows;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    /** The jobs handed over, in order: the job name and its document adapter. */
    public static final List<Object[]> jobs = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        jobs.add(new Object[] {printJobName, documentAdapter});
        return null;
    }
}
