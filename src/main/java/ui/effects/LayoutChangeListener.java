/*
 * Layout-change listener that runs one of several view updates chosen by TAG, acting on the target
 * given at construction. Tags 1, 3, 4 and 5 detach the listener before their call, so each runs
 * once on the next layout pass. Tag 2 sizes and offsets a SearchView's dropdown to match its
 * anchor, tag 0 fits an overlay to its anchor view, and tags outside 0 to 6 record screen position
 * and visible frame into a Tracker. The target must be of the type its tag casts to, or a
 * ClassCastException follows.
 */
package ui.effects;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.apps.pdfreader.R;

import actions.Action;

import compat.LayoutSupport;

import overlays.OverlayDrawable;

import events.Dispatcher;

import host.OverlayHost;

import pager.GroupScroll;

import tracking.Tracker;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Picks the branch taken in onLayoutChange and is fixed at construction.
     */
    public final int TAG;
    public final Object target;

    public LayoutChangeListener(int t, Object target) {
        TAG = t;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        switch (TAG) {
            case 3:
                // Removing first makes this a one-shot hook; without it the call would repeat on
                // every later layout.
                view.removeOnLayoutChangeListener(this);
                ((GroupScroll) target).getViewPager().c();
                break;
            case 5:
                view.removeOnLayoutChangeListener(this);
                ((Dispatcher) target).dispatch();
                break;
            case 4:
                view.removeOnLayoutChangeListener(this);
                ((ViewPager2) target).c();
                break;
            case 1:
                view.removeOnLayoutChangeListener(this);
                ((Action) target).invoke();
                break;
            case 2: {
                SearchView searchView = (SearchView) target;
                View anchor = searchView.y;
                int minWidth = anchor.getWidth();
                // Skips the work until the anchor has been laid out with a real width.
                if (minWidth > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.s.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean supported = LayoutSupport.supported;
                    // 1 is View.LAYOUT_DIRECTION_RTL.
                    boolean isRtl = searchView.getLayoutDirection() == 1;
                    // Extra offset for the icon shown beside the dropdown items.
                    int iconOffset = 0;
                    if (searchView.O) {
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                                + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    AutoCompleteTextView dropdown = searchView.q;
                    dropdown.getDropDownBackground().getPadding(rect);
                    // Example: search padding left 16, background padding left 8 and right 8, no
                    // icon, anchor width 300: the LTR offset is 16 - 8 = 8, the RTL offset is -8,
                    // and the width below is 300 + 8 + 8 + 0 - 16 = 300.
                    dropdown.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + iconOffset));
                    dropdown.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                }
                break;
            }
            case 6:
                throw null;
            case 0: {
                OverlayItem item = (OverlayHost) target;
                View anchorView = item.anchorView;
                // Bounds update only while the anchor is visible; a hidden anchor leaves the
                // overlay as it was.
                if (anchorView.getVisibility() == View.VISIBLE) {
                    OverlayDrawable overlay = item.overlay;
                    if (overlay != null) {
                        Rect rect = new Rect();
                        anchorView.getDrawingRect(rect);
                        overlay.setBounds(rect);
                        overlay.updateAnchor(anchorView, null);
                    }
                }
                break;
            }
            default: {
                Tracker tracker = (Tracker) target;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                tracker.locationX = location[0];
                // Only the x coordinate is kept; the display frame is written into the tracker's
                // own Rect.
                view.getWindowVisibleDisplayFrame(tracker.displayFrame);
                break;
            }
        }
    }
}
