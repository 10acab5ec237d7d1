/*
 * Extension helpers for view visibility, colour state lists and the storage permission check. The
 * aliases and the Java-facing object each forward to one implementation.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat

/**
 * GONE rather than INVISIBLE, so the view also stops taking layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hideView() = hide()

fun View.showView() = show()

/**
 * Static entry points for Java callers, forwarding to the extensions.
 */
object ViewVisibility {
    @JvmStatic fun hide(view: View) = view.hide()
    @JvmStatic fun show(view: View) = view.show()
}

/** The colour state list of this colour resource. */
fun Int.getColorStateList(context: Context): ColorStateList = ContextCompat.getColorStateList(context, this)!!

/**
 * Forwards to Int.getColorStateList, whose !! turns a null result into a NullPointerException.
 */
fun getColorStateList(context: Context, resId: Int) = resId.getColorStateList(context)

fun tintStateList(context: Context, resId: Int) = resId.getColorStateList(context)

fun Context.colorStateListOf(resId: Int) = resId.getColorStateList(this)

/** All-files access on API 30+, the storage permission before. */
fun Context.hasStoragePermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
    else ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
