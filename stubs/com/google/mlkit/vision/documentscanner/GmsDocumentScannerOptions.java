// Stand-in for ML Kit's GmsDocumentScannerOptions (the Google Play services document scanner is
// a device service that is not here; see GmsDocumentScanningDelegateActivity). Only the page
// limit changes what the stand-in scanner hands back.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;

    final int pageLimit;

    private GmsDocumentScannerOptions(int pageLimit) { this.pageLimit = pageLimit; }

    public static final class Builder {
        private int pageLimit;

        public Builder setGalleryImportAllowed(boolean allowed) { return this; }

        /** At most this many pages come back; 0 (the default) means no limit. */
        public Builder setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        public Builder setResultFormats(int format, int... more) { return this; }

        public Builder setScannerMode(int mode) { return this; }

        public GmsDocumentScannerOptions build() { return new GmsDocumentScannerOptions(pageLimit); }
    }
}
