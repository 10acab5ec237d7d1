/*
 * Controls system bars through WindowInsetsController, and WindowBars uses this class or its
 * subclass on SDK 30 and above. Each method asks the bar view for its window's controller and does
 * nothing when that is null, as it is while the view is not attached to a window. The hide methods
 * set a swipe behavior so the user can bring the bars back.
 */
package app.pdf.open;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.BarsController;

public class BarsControllerApi30 extends BarsController {
    public BarsControllerApi30(int defaultOffsetDp) {
        super(defaultOffsetDp);
    }

    @Override
    public final void hideNavigationBar(Window window, ConstraintLayout bar, boolean show) {
        WindowInsetsController controller = bar.getWindowInsetsController();
        if (controller != null) {
            // Behavior 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, where bars reappear briefly on
            // a swipe, and 1 is BEHAVIOR_SHOW_BARS_BY_SWIPE, where bars stay shown after a swipe.
            controller.setSystemBarsBehavior(show ? 2 : 1);
            controller.hide(WindowInsets.Type.navigationBars());
        }
    }

    @Override
    public final void hideSystemBars(Window window, ConstraintLayout bar) {
        WindowInsetsController controller = bar.getWindowInsetsController();
        if (controller != null) {
            // This method always uses the transient-swipe behavior, whereas hideNavigationBar lets
            // the caller choose.
            controller.setSystemBarsBehavior(2);
            controller.hide(WindowInsets.Type.systemBars());
            controller.hide(WindowInsets.Type.navigationBars());
        }   
    }

    @Override
    public final void showStatusBar(Window window, ConstraintLayout bar) {
        WindowInsetsController controller = bar.getWindowInsetsController();
        if (controller != null) {
            controller.show(WindowInsets.Type.statusBars());
        }
    }

    @Override
    public final void showSystemBars(Window window, ConstraintLayout bar) {
        WindowInsetsController controller = bar.getWindowInsetsController();
        if (controller != null) {
            controller.show(WindowInsets.Type.systemBars());
        }
        WindowInsetsController controller2 = bar.getWindowInsetsController();
        if (controller2 != null) {
            controller2.show(WindowInsets.Type.navigationBars());
        }
    }
}
