package com.google.android.gms.internal.measurement

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.io.File

/** The app's fragment-result helper (the class keeps the shipped build's name). */
object v3 {
    /** An unused name beside [file], to move it through a temporary name. */
    @JvmStatic
    fun temporarySibling(file: File): File = File(file.parentFile, "${file.name}.${System.nanoTime()}.tmp")

    /** Listens for results sent under [key] to [owner]'s fragment manager; a newer listener on the key replaces the older. */
    @JvmStatic
    fun listenForResult(owner: FragmentActivity, key: String, listener: (Bundle) -> Unit) =
        owner.supportFragmentManager.setFragmentResultListener(key, owner) { _, result -> listener(result) }
}
