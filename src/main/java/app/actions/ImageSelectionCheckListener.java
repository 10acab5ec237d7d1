/*
 * Checkbox listener for one image in the selection grid: it adds that image to the adapter's
 * selection or removes it, then refreshes the grid, the preview list and the import button. The
 * adapter holds the selection twice, as an ordered list and as an item-to-flag map, and both are
 * updated together here.
 */
package app.actions;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionRunnable;

import app.pages.ImageAdapter;
import app.util.PreviewScrollRunnable;

import com.easy.apps.pdfreader.activity.ImageSelectionActivity;
import com.easy.apps.pdfreader.databinding.ActivityImageSelectionBinding;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageSelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageSelectionActivity activity;
    public final int position;

    public ImageSelectionCheckListener(ImageSelectionActivity imageselectionactivityz, int position) {
        this.activity = imageselectionactivityz;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int spanCount = ImageSelectionActivity.DEFAULT_SPAN;
        ImageSelectionActivity acitvity = this.activity;
        ImageAdapter adapter = acitvity.getImageAdapter();
        Object item = adapter.item(position);

        // A null item leaves the selection untouched, but the refresh below still runs.
        if (item != null) {
            HashMap selections = adapter.selections;
            ArrayList items = adapter.selectedItems;

            if (checked) {
                // The list keeps the order in which items were checked, and that order is what the
                // preview adapter receives.
                items.add(item);
                selections.put(item, true);
            } else {
                items.remove(item);
                selections.put(item, false);
            }
        }

        acitvity.getImageAdapter().notifyDataSetChanged();
        ArrayList selectedItems = acitvity.getImageAdapter().selectedItems;
        acitvity.getPreviewAdapter().submit(selectedItems);
        ((ActivityImageSelectionBinding) acitvity.getBinding()).recyclerPreview.post(new ActionRunnable(10, acitvity));
        acitvity.updateImportButton();

        // Only a new check scrolls the preview; the scroll is posted so it runs after the preview
        // has taken the updated list.
        if (checked) {
            RecyclerView preview = ((ActivityImageSelectionBinding) acitvity.getBinding()).recyclerPreview;
            preview.post(new PreviewScrollRunnable(preview));
        }

    }
}
