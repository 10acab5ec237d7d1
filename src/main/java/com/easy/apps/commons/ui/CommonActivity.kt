/*
 * Sets up each activity in this family from its launching intent, then shows a view binding of the
 * class passed to the constructor. The picker flags are written into shared app.util2 properties
 * before the content view is set.
 */
package com.easy.apps.commons.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.util2.inflateBinding
import app.util2.justPickFile
import app.util2.multiselect
import app.util2.pickMode

abstract class CommonActivity<VB : ViewBinding>(clazz: Class<VB>) : AppCompatActivity() {

    /**
     * Inflated on first access, which here happens in onCreate's setContentView.
     */
    val binding: VB by lazy { inflateBinding(clazz, layoutInflater, null) as VB }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mimeType = intent.type
        justPickFile = intent.getBooleanExtra("from_app", false)
        multiselect = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // Picking mode holds for both ACTION_PICK and ACTION_GET_CONTENT.
        pickMode = listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT).contains(intent?.action)
        val viewMode = listOf(Intent.ACTION_VIEW).contains(intent?.action)
        setContentView(binding.root)
    }
}
