/*
 * Picks the system-bar controller once, at class initialisation, from the running SDK level:
 * BarsControllerApi31 for 31 and up, BarsControllerApi30 for exactly 30, and the base
 * BarsController below that. Each gets 20 as its default offset.
 */
package app.pdf.open;

import android.os.Build;

import app.util3.BarsController;

public abstract class WindowBars {
    public static final BarsController controller;
    
    static {
        int version = Build.VERSION.SDK_INT;
        BarsController c;
        if (version >= 31) c = new BarsControllerApi31(20);
        else {
            if (version == 30) c = new BarsControllerApi30(20);
            else c = new BarsController(20);
        }
        controller = c;
    }
}
