// Stand-in for Pdfium-Android's PdfiumCore: Pdfium's native library cannot load here, so this
// hands on to PdfBox-Android for what the PDF view (com.github.barteksc.pdfviewer) and the app
// call: opening (with password), page count and sizes, rendering page bitmaps, outline, links
// and document information. Signatures follow pdfium-android 1.9.2 so the view links to it.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private static final String TAG = "PdfiumCore";
    /** PdfBox documents are not thread-safe; the view renders on its own thread. */
    private static final Object LOCK = new Object();
    private final int dpi;

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context.getApplicationContext());
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Takes ownership of fd: it is closed by closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Positional reads leave the descriptor's offset and the descriptor itself alone.
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position()) > 0) {}
        return open(buffer.array(), password, fd);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(data, password, null);
    }

    private static PdfDocument open(byte[] data, String password, ParcelFileDescriptor fd)
            throws IOException {
        try {
            return new PdfDocument(PDDocument.load(data, password == null ? "" : password), fd);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (LOCK) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Pages need no opening in PdfBox; returns the index as the page handle. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** Page size in pixels at the screen density, as Pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (LOCK) {
            float[] size = pageSize(doc, index);
            return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
        }
    }

    /** Width and height in points as shown: the crop box, turned by the page's rotation. */
    private static float[] pageSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle crop = page.getCropBox();
        return page.getRotation() % 180 != 0
                ? new float[] {crop.getHeight(), crop.getWidth()}
                : new float[] {crop.getWidth(), crop.getHeight()};
    }

    /**
     * Draws the page scaled to sizeX by sizeY pixels with its top left corner at startX, startY
     * of the bitmap (a tile of the page when these lie outside the bitmap), on white.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
            int startY, int sizeX, int sizeY, boolean renderAnnot) {
        synchronized (LOCK) {
            try {
                float[] size = pageSize(doc, pageIndex);
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(startX, startY);
                // PdfBox fills the page with the paint's colour before drawing on it.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, paint, canvas, sizeX / size[0],
                        sizeY / size[1]);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot render page " + pageIndex, e);
            }
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (LOCK) {
            try {
                doc.document.close();
                if (doc.input != null) doc.input.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (LOCK) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = field(info, "Title");
            meta.author = field(info, "Author");
            meta.subject = field(info, "Subject");
            meta.keywords = field(info, "Keywords");
            meta.creator = field(info, "Creator");
            meta.producer = field(info, "Producer");
            meta.creationDate = field(info, "CreationDate");
            meta.modDate = field(info, "ModDate");
            return meta;
        }
    }

    private static String field(PDDocumentInformation info, String key) {
        String value = info.getCustomMetadataValue(key);
        return value == null ? "" : value;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        synchronized (LOCK) {
            List<PdfDocument.Bookmark> top = new ArrayList<>();
            PDOutlineNode outline = doc.document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) addBookmarks(doc.document, outline, top);
            return top;
        }
    }

    private static void addBookmarks(PDDocument document, PDOutlineNode node,
            List<PdfDocument.Bookmark> into) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                PDPage page = item.findDestinationPage(document);
                bookmark.pageIdx = page == null ? -1 : document.getPages().indexOf(page);
            } catch (IOException e) {
                bookmark.pageIdx = -1;
            }
            into.add(bookmark);
            addBookmarks(document, item, bookmark.children);
        }
    }

    /** Link annotations of a page; bounds in page coordinates (top above bottom). */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        synchronized (LOCK) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    if (r == null) continue;
                    PDAction action = link.getAction();
                    String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
                    PDDestination dest = action instanceof PDActionGoTo
                            ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                    if (dest instanceof PDNamedDestination) {
                        dest = doc.document.getDocumentCatalog()
                                .findNamedDestinationPage((PDNamedDestination) dest);
                    }
                    int page = dest instanceof PDPageDestination
                            ? ((PDPageDestination) dest).retrievePageNumber() : -1;
                    links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(),
                            r.getUpperRightX(), r.getLowerLeftY()), page < 0 ? null : page, uri));
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot read links of page " + pageIndex, e);
            }
            return links;
        }
    }

    /**
     * Maps a rectangle in page coordinates to the device rectangle of the page drawn at startX,
     * startY with sizeX by sizeY pixels (pages without rotation; rotate is ignored).
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY,
            int sizeX, int sizeY, int rotate, RectF coords) {
        synchronized (LOCK) {
            PDRectangle crop = doc.document.getPage(pageIndex).getCropBox();
            float sx = sizeX / crop.getWidth();
            float sy = sizeY / crop.getHeight();
            float left = crop.getLowerLeftX();
            float top = crop.getUpperRightY();
            return new RectF(startX + (coords.left - left) * sx, startY + (top - coords.top) * sy,
                    startX + (coords.right - left) * sx, startY + (top - coords.bottom) * sy);
        }
    }
}
