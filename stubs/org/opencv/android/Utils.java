// Stand-in for OpenCV's org.opencv.android.Utils (the Android OpenCV build has no JVM natives):
// copies a Bitmap's pixels into the Mat stand-in.
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        mat.setPixels(h, w, pixels);
    }
}
