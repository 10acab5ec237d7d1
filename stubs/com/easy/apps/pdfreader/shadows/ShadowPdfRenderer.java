// Robolectric shadow standing in for Android's android.graphics.pdf.PdfRenderer (and its Page),
// which Robolectric does not implement (the framework's native Pdfium core is not here): hands on
// to PdfBox-Android to open the document from the ParcelFileDescriptor, count pages, give page
// sizes in points and render pages into Bitmaps. Like the framework it throws SecurityException
// for a password-protected document, allows one open page at a time, and closes the descriptor
// on close(). Made active for every run under Robolectric, the tests and the start, by
// robolectric.properties (shadows=...).
package com.easy.apps.pdfreader.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer renderer;
    private PdfRenderer.Page openPage;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // Positional reads leave the descriptor's offset alone.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position()) > 0) {}
        try {
            document = PDDocument.load(buffer.array(), "");
        } catch (InvalidPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
        this.input = input;
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (openPage != null) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        openPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        return openPage;
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
        }
        document = null;
    }

    @Implementation
    protected void finalize() {}

    private void throwIfClosed() {
        if (document == null) throw new IllegalStateException("Already closed");
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer owner;
        private int index;
        private int width;
        private int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            owner = Shadow.extract(renderer);
            this.index = index;
            // Size in points as shown: the crop box, turned by the page's rotation.
            PDPage page = owner.document.getPage(index);
            PDRectangle crop = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            width = (int) (turned ? crop.getHeight() : crop.getWidth());
            height = (int) (turned ? crop.getWidth() : crop.getHeight());
        }

        @Implementation
        protected int getIndex() { return index; }

        @Implementation
        protected int getWidth() { return width; }

        @Implementation
        protected int getHeight() { return height; }

        /**
         * Draws the page through transform (points to pixels); with no transform the page is
         * stretched over destClip, or over the whole bitmap when there is no clip.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (owner == null) throw new IllegalStateException("Already closed");
            Canvas canvas = new Canvas(destination);
            Rect area = destClip != null ? destClip
                    : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            canvas.clipRect(area);
            Matrix matrix = transform;
            if (matrix == null) {
                matrix = new Matrix();
                matrix.postScale((float) area.width() / width, (float) area.height() / height);
                matrix.postTranslate(area.left, area.top);
            }
            canvas.concat(matrix);
            // PdfBox fills the page with the paint's colour first: transparent, as the framework
            // leaves the background to the caller.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.TRANSPARENT);
            try {
                owner.renderer.renderPageToGraphics(index, paint, canvas, 1f);
            } catch (IOException e) {
                throw new IllegalStateException("cannot render page " + index, e);
            }
        }

        @Implementation
        protected void close() {
            if (owner == null) throw new IllegalStateException("Already closed");
            owner.openPage = null;
            owner = null;
        }

        @Implementation
        protected void finalize() {}
    }
}
