package app.actions;

import android.view.View;

import app.dialogs.FolderSelectionSheet;

import com.easy.apps.pdfreader.activity.ImageSelectionActivity;

public final class ImageSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final ImageSelectionActivity activity;

    public ImageSelectionClickListener(ImageSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        ImageSelectionActivity activity = this.activity;
        // Action 0 goes back, action 1 calls switch_() on the sheet, and any other value starts
        // the refresher.
        switch (action) {
            case 0: // back nav
                int spanCount = ImageSelectionActivity.DEFAULT_SPAN;
                activity.getOnBackPressedDispatcher().d();
                return;
            case 1:
                spanCount = ImageSelectionActivity.DEFAULT_SPAN;
                ((FolderSelectionSheet) activity.viewModel.getValue()).switch_();
                return;
            default:
                // The flag is set before the refresher is launched, so further clicks while it is
                // true launch nothing.
                if (!activity.isFolderMode) {
                    activity.isFolderMode = true;
                    hk.f0_2.v(androidx.lifecycle.x0_2.h(activity), null, null, new ImageSelectionRefresher(activity, null), 3);
                    return;
                } else {
                    return;
                }
        }
    }
}
