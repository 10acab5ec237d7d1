// Robolectric shadow standing in for the device's print service behind android.print.PrintManager,
// which Robolectric leaves out (print() logs "Feature android.software.print not available" and
// returns null). It does what the print spooler does with a job: on the main looper it runs the
// app's PrintDocumentAdapter (start, layout, then write of all pages) into a PDF file under the
// app's cache (print/<job name>.pdf, "<job name> (2).pdf" for the next job of that name), then finishes the adapter. A cancelled or
// failed layout or write leaves no file. The finished jobs are kept in `printed` so a run can
// find them. Made active for every run under Robolectric by robolectric.properties (shadows=...).
package com.easy.apps.pdfreader.shadows;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    /** The printed files of the finished jobs, in order. */
    public static final List<File> printed = new ArrayList<>();

    @RealObject private PrintManager realManager;

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        Context context = ReflectionHelpers.getField(realManager, "mContext");
        File dir = new File(context.getCacheDir(), "print");
        dir.mkdirs();
        File file = new File(dir, printJobName + ".pdf");
        try {
            for (int n = 2; !file.createNewFile(); n++) file = new File(dir, printJobName + " (" + n + ").pdf");
        } catch (IOException e) {
            return null;
        }
        PrintAttributes attrs = attributes != null ? attributes : new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("default", "default", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        new Handler(Looper.getMainLooper()).post(new Job(documentAdapter, attrs, file)::start);
        return null;
    }

    /** One job: layout, then write into its file, then finish. */
    private static class Job {
        private final PrintDocumentAdapter adapter;
        private final PrintAttributes attributes;
        private final File file;
        private final CancellationSignal cancel = new CancellationSignal();

        Job(PrintDocumentAdapter adapter, PrintAttributes attributes, File file) {
            this.adapter = adapter;
            this.attributes = attributes;
            this.file = file;
        }

        void start() {
            adapter.onStart();
            adapter.onLayout(null, attributes, cancel, new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    write();
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    fail();
                }

                @Override
                public void onLayoutCancelled() {
                    fail();
                }
            }, new Bundle());
        }

        private void write() {
            ParcelFileDescriptor destination;
            try {
                destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY
                        | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
            } catch (IOException e) {
                fail();
                return;
            }
            adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, cancel, new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    end(true);
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    end(false);
                }

                @Override
                public void onWriteCancelled() {
                    end(false);
                }

                private void end(boolean done) {
                    try {
                        destination.close();
                    } catch (IOException ignored) {
                    }
                    if (done) {
                        printed.add(file);
                        adapter.onFinish();
                    } else {
                        fail();
                    }
                }
            });
        }

        /** A job that ends without its document leaves no file. */
        private void fail() {
            file.delete();
            adapter.onFinish();
        }
    }
}
