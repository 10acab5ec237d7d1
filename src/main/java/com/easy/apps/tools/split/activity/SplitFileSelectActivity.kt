package com.easy.apps.tools.split.activity

import android.content.Intent
import android.os.Bundle
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint

/** The split tool's first step: pick the PDF to split from the recent list. */
@AndroidEntryPoint
class SplitFileSelectActivity : Hilt_SplitFileSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.title.setText(R.string.split_pdf)

        // A picked file ("path", maybe "password") opens the split screen instead of the viewer.
        v3.listenForResult(this, "pdf_click") { startActivity(Intent(this, SplittingActivity::class.java).putExtras(it)) }
    }
}
