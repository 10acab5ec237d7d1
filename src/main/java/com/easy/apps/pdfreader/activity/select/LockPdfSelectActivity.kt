package com.easy.apps.pdfreader.activity.select

import android.os.Bundle
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.bookmarks.RecentPdfFragment
import app.bookmarks.VisibleFilesFragment

@AndroidEntryPoint
class LockPdfSelectActivity : Hilt_LockPdfSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.title.setText(R.string.lock_pdf)

        // Registered after super, so a picked file goes to LockPdfActivity.
        v3.b(this, "pdf_click") { file ->
            LockPdfActivity.open(this, file)
        }
    }

    /**
     * Shows VisibleFilesFragment instead of the base recent list.
     */
    override fun createFragment(): RecentPdfFragment = VisibleFilesFragment()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
