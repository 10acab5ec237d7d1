// Stand-in for rongi's rotate-layout RotateLayout (the library is not served): the crop screen's
// layout only places it as a frame, so a plain FrameLayout stands in.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateLayout extends FrameLayout {
    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
