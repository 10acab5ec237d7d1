/*
 * Robolectric test that StartApp runs, taking the output path and an optional PDF from the
 * start.out and start.pdf system properties. It launches Splash with a launcher or VIEW intent,
 * then follows each started activity, building it visible and letting its work settle, until one
 * starts nothing. The last screen's decor view is drawn into a bitmap and written as a PNG; native
 * graphics and the fixed screen qualifiers give real pixels at a set size.
 */
package com.easy.apps.pdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.easy.apps.pdfreader.activity.Splash;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The host's part of a start: run by {@link StartApp}, not by the test suite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        // The device's shared storage, which Robolectric leaves out.
        ShadowEnvironment.addExternalDir("sdcard");
        // Launcher intent by default; a start.pdf path replaces it with a VIEW intent for that
        // file.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String pdf = System.getProperty("start.pdf");
        if (pdf != null) {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(pdf)), "application/pdf");
        }
        Activity activity = Robolectric.buildActivity(Splash.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        Intent next;
        // Each built activity's started intent becomes the next screen; the chain ends when an
        // activity starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The class is loaded by name from the intent's component, so any activity in the
            // chain can be built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's background work (a PDF's decoding and page rendering) settles before the picture.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            System.out.println("screen: " + activity.getClass().getSimpleName());
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // The root view's size comes from the qualifiers' screen, 411x891 dp at xhdpi.
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] px = new int[w * h];
        // Android ARGB_8888 pixels come out as packed ARGB ints, the layout TYPE_INT_ARGB expects,
        // so they are copied across unchanged.
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        // A fixed path under target is used when start.out is not set.
        File out = new File(System.getProperty("start.out", "target/screenshots/start.png"));
        // The absolute form gives a bare relative file name a parent, so the directories can be
        // made.
        out.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(img, "png", out);
        System.out.println("shown: " + activity.getClass().getName() + ", picture: " + out);
    }
}
