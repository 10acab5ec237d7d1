// Stand-in for ML Kit's GmsDocumentScanningResult: the scanned pages (image Uris) that the
// stand-in scan activity puts in its result Intent. No PDF result is made here.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public final class GmsDocumentScanningResult implements Parcelable {
    /** The result Intent extra that carries this result. */
    public static final String EXTRA = "extra_scanning_result";

    private final List<Page> pages = new ArrayList<>();

    public GmsDocumentScanningResult(List<Uri> imageUris) {
        for (Uri uri : imageUris) pages.add(new Page(uri));
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA);
    }

    public List<Page> getPages() { return pages; }

    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) { this.imageUri = imageUri; }

        public Uri getImageUri() { return imageUri; }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List<Uri> uris = new ArrayList<>();
        for (Page page : pages) uris.add(page.imageUri);
        dest.writeTypedList(uris);
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            return new GmsDocumentScanningResult(in.createTypedArrayList(Uri.CREATOR));
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };
}
