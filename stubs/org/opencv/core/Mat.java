// Stand-in for OpenCV's org.opencv.core.Mat (the Android OpenCV build has no JVM natives): an
// RGBA picture held as packed ARGB ints, with the members the crop code reads.
package org.opencv.core;

public class Mat {
    int rows;
    int cols;
    int[] pixels = new int[0];

    public Mat() {}

    /** Stand-in only: what org.opencv.android.Utils.bitmapToMat fills in. */
    public void setPixels(int rows, int cols, int[] argb) {
        this.rows = rows;
        this.cols = cols;
        this.pixels = argb;
    }

    /** Drops the pixels, as OpenCV frees a Mat's native memory. */
    public void release() {
        rows = 0;
        cols = 0;
        pixels = new int[0];
    }

    public int rows() { return rows; }

    public int cols() { return cols; }

    /** The RGBA channels of the pixel at (row, col), as OpenCV gives them for a CV_8UC4 picture. */
    public double[] get(int row, int col) {
        int p = pixels[row * cols + col];
        return new double[] {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff, (p >>> 24)};
    }
}
