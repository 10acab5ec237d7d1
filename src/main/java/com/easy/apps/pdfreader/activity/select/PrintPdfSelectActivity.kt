/*
 * Print-PDF picker: keeps the base screen and its default list, sets its own title, and passes the
 * picked file's result bundle to ActionHandler rather than opening it.
 */
package com.easy.apps.pdfreader.activity.select

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pdf.actions.ActionHandler
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrintPdfSelectActivity : Hilt_PrintPdfSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after the base onCreate, which has already built the binding.
        binding.title.setText(R.string.print_pdf)

        // Keeps the base recent list; a picked file is printed instead (ActionHandler 12).
        v3.listenForResult(this, "pdf_click") { ActionHandler(12, this)(it) }
    }
    companion object {
        const val DEFAULT_MODE = 0
    }
}
