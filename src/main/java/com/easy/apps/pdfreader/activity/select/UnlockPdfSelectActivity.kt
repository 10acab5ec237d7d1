package com.easy.apps.pdfreader.activity.select

import android.os.Bundle
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.bookmarks.ImageFilesAdapter
import app.bookmarks.RecentPdfFragment

@AndroidEntryPoint
class UnlockPdfSelectActivity : Hilt_UnlockPdfSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.title.setText(R.string.unlock_pdf)

        // Registered after super, so a picked file goes to UnlockPdfActivity.
        v3.b(this, "pdf_click") { file ->
            UnlockPdfActivity.open(this, file)
        }
    }

    /**
     * Shows ImageFilesAdapter instead of the base recent list.
     */
    override fun createFragment(): RecentPdfFragment = ImageFilesAdapter()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
