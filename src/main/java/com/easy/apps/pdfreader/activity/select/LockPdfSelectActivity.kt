/*
 * Lock-PDF picker: reuses the base picker screen with its own title and a VisibleFilesFragment
 * list, and hands the picked file's result bundle to ActionHandler instead of opening the file.
 */
package com.easy.apps.pdfreader.activity.select

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pdf.actions.ActionHandler
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.bookmarks.VisibleFilesFragment

@AndroidEntryPoint
class LockPdfSelectActivity : Hilt_LockPdfSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.title.setText(R.string.lock_pdf)

        // Registered after super, so a picked file goes to the lock step (ActionHandler 11).
        v3.listenForResult(this, "pdf_click") { ActionHandler(11, this)(it) }
    }

    /**
     * Replaces the base list; the base onCreate puts it in the container only on a fresh start.
     */
    override fun createFragment(): Fragment = VisibleFilesFragment()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
