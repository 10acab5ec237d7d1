package com.easy.apps.commons.ui.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.LayoutDirection;

import androidx.fragment.app.DialogFragment;

import app.util2.DisplayUtils;

import appcompat.AlertParams;

import material.MaterialAlertDialogBuilder;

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
        // Inset the dialog background on its start side, mirrored for right-to-left layouts
        int startInset = DisplayUtils.dpToPx(this, 8);
        AlertParams params = (AlertParams) builder.d;
        int layoutDirection = params.a.getResources().getConfiguration().getLayoutDirection();
        Rect insets = builder.f;
        // In right-to-left layouts the start side is the right edge.
        if (layoutDirection == LayoutDirection.RTL) {
            insets.right = startInset;
        } else {
            insets.left = startInset;
        }
        // Inset it on its end side as well
        int endInset = DisplayUtils.dpToPx(this, 8);
        // In right-to-left layouts the end side is the left edge, so each side ends up inset by 8
        // dp.
        if (params.a.getResources().getConfiguration().getLayoutDirection() == LayoutDirection.RTL) {
            insets.left = endInset;
        } else {
            insets.right = endInset;
        }
        // Called after the insets are set, so a subclass can still override them.
        setupDialog(builder);
        return builder.g();
    }
}
