/*
 * One click listener for the image selection screen whose action code picks the behaviour: 0 goes
 * back through the back dispatcher, 1 calls switch_ on the view model, and any other code enters
 * folder mode.
 */
package app.actions;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.easy.apps.pdfreader.activity.ImageSelectionActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final ImageSelectionActivity activity;

    public ImageSelectionClickListener(ImageSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        ImageSelectionActivity activity = this.activity;
        switch (action) {
            case 0: // back nav
                int spanCount = ImageSelectionActivity.DEFAULT_SPAN;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                spanCount = ImageSelectionActivity.DEFAULT_SPAN;
                activity.getViewModel().switch_();
                return;
            default:
                // Folder mode is set before the launch, so further clicks while it is on do
                // nothing and start no second refresh.
                if (!activity.isFolderMode()) {
                    activity.setFolderMode(true);
                    // The refresh runs in the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> ImageSelectionRefresherKt.refreshImageSelection(activity, continuation));
                    return;
                } else {
                    return;
                }
        }
    }
}
