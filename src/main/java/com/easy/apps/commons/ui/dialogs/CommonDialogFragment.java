package com.easy.apps.commons.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.util2.DisplayUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Base for dialogs built with MaterialAlertDialogBuilder. Subclasses fill in the content through
 * setupDialog.
 */
public abstract class CommonDialogFragment extends DialogFragment {

    public CommonDialogFragment() {
        new DimBehindController(this);
    }

    /**
     * Delegates the finalization of configuring the dialog to a subclass.
     */
    public abstract void setupDialog(MaterialAlertDialogBuilder builder);

    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // Inset the dialog background by 8 dp on its start and end sides (mirrored for right-to-left
        // layouts)
        builder.setBackgroundInsetStart(DisplayUtils.dpToPx(this, 8));
        builder.setBackgroundInsetEnd(DisplayUtils.dpToPx(this, 8));
        // Called after the insets are set, so a subclass can still override them.
        setupDialog(builder);
        return builder.create();
    }
}
