/*
 * Image selection screen whose loadImageFiles override starts ImageCropActivity and records that
 * the crop step has begun. That flag survives recreation through the saved state bundle. It
 * decides whether closeScreen asks for confirmation or finishes at once.
 */
package com.easy.apps.pdfreader.activity.image_select

import android.content.Intent
import android.os.Bundle
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageCropActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.ConfirmDialogFragment

/**
 * [AppCompatActivity] class to create pdf file from selected images
 */

@AndroidEntryPoint
class ImageSelectionActivityITP : Hilt_ImageSelectionActivityITP() {

    /**
     * Set to true once the crop screen has been started; only a fresh create with no saved state
     * gives it false again.
     */
    private var isContinuedProcess = false

    override fun loadImageFiles() {
        val intent = Intent(this@ImageSelectionActivityITP, ImageCropActivity::class.java)
        startActivity(intent)
        isContinuedProcess = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after super.onCreate; with a null bundle it is false.
        isContinuedProcess = savedInstanceState?.getBoolean("isContinuedProcess", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isContinuedProcess", isContinuedProcess)
        super.onSaveInstanceState(outState)
    }

    /**
     * After the crop step has started, back asks for confirmation first. Only a confirmation
     * finishes; otherwise the screen stays open.
     */
    override fun closeScreen() {
        if (isContinuedProcess) {
            ConfirmDialogFragment.showOptionDialog(
                this,
                "itp_cancel",
                R.string.yes,
                R.string.description_itp_cancel
            ) { confirmed ->
                if (confirmed) finish()
            }
        } else {
            finish()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
