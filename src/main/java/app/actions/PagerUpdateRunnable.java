/*
 * Runnable for the image crop pager whose action code selects its job: 0 launches loading of the
 * crop preview in the activity's lifecycle scope, and any other code refreshes the previous and
 * next buttons and the position label from the pager's current item.
 */
package app.actions;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.apps.pdfreader.activity.ImageCropActivity;
import com.easy.apps.pdfreader.databinding.ActivityCropItpBinding;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PagerUpdateRunnable implements Runnable {
    public final int action;
    public final ViewPager2 pager;
    public final ImageCropActivity activity;

    public PagerUpdateRunnable(ViewPager2 pager, ImageCropActivity activity, int action) {
        this.action = action;
        this.pager = pager;
        this.activity = activity;
    }


    public final void run() {
        switch (action) {
            case 0: {
                ImageCropActivity activity = this.activity;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ImageCropPreviewLoaderKt.loadImageCropPreview(activity, pager, continuation));
                return;
            }
            default: {
                final int currentItem = pager.getCurrentItem();
                // On the first image the previous button is made unclickable, disabled and drawn
                // at half alpha; on any other image it is fully active.
                final boolean isFirst = 0 == currentItem;
                final ImageCropActivity activity = this.activity;
                final View previous = ((ActivityCropItpBinding) activity.getBinding()).previous;

                previous.setClickable(!isFirst);
                ((ActivityCropItpBinding) activity.getBinding()).previous.setEnabled(!isFirst);
                ((ActivityCropItpBinding) activity.getBinding()).previous.setAlpha(isFirst ? 0.5f : 1f);

                // getLastIndex is size minus one: with three paths, item 2 is last, so next is
                // disabled, while an empty list gives -1 and never matches. The label below adds
                // one before joining text, so item 0 of three shows 1 / 3.
                final boolean isLast = currentItem == CollectionsKt.getLastIndex(activity.getImagePaths());
                View next = ((ActivityCropItpBinding) activity.getBinding()).next;
                next.setClickable(!isLast);
                ((ActivityCropItpBinding) activity.getBinding()).next.setEnabled(!isLast);
                ((ActivityCropItpBinding) activity.getBinding()).next.setAlpha(isLast ? 0.5f : 1f);

                ((ActivityCropItpBinding) activity.getBinding()).selectedImageNum
                        .setText(currentItem + 1 + " / " + activity.getImagePaths().size());
            }
        }
    }
}
