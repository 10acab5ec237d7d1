// Stand-in for Pdfium-Android's util.Size (an int width and height), part of the PdfBox-backed
// stand-in for Pdfium's native core.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() { return 31 * width + height; }

    @Override
    public String toString() { return width + "x" + height; }
}
