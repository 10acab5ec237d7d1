/*
 * Skips loading images: it reports -1 (Activity.RESULT_OK) and closes at once.
 */
package com.easy.apps.pdfreader.activity.image_select;

public final class ImageSelectionActivityMAP extends Hilt_ImageSelectionActivityMAP {
    @Override
    public final void loadImageFiles() {
        this.setResult(-1);
        this.finish();
    }
}
