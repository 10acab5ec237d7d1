// Stand-in for Pdfium-Android's PdfDocument: an open document of the PdfBox-backed PdfiumCore
// stand-in (holds the PdfBox-Android PDDocument instead of a native pointer), with the Bookmark,
// Link and Meta value types the PDF view and the app read.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    final ParcelFileDescriptor input;

    PdfDocument(PDDocument document, ParcelFileDescriptor input) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.input = input;
    }

    /** An outline (table of contents) entry. */
    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() { return children; }

        public boolean hasChildren() { return !children.isEmpty(); }

        public String getTitle() { return title; }

        public long getPageIdx() { return pageIdx; }
    }

    /** A link on a page: bounds in page coordinates, and a page index or a URI. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() { return destPageIdx; }

        public String getUri() { return uri; }

        public RectF getBounds() { return bounds; }
    }

    /** The document information fields. */
    public static class Meta {
        String title, author, subject, keywords, creator, producer, creationDate, modDate;

        public String getTitle() { return title; }

        public String getAuthor() { return author; }

        public String getSubject() { return subject; }

        public String getKeywords() { return keywords; }

        public String getCreator() { return creator; }

        public String getProducer() { return producer; }

        public String getCreationDate() { return creationDate; }

        public String getModDate() { return modDate; }
    }
}
