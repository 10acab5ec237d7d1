package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.util2.AppCacheUtils
import app.util2.getColorStateList

object Utils {
    @JvmStatic
    fun logEvent(name: String) = AppCacheUtils.logEvent(name)
}

fun Bundle.putFlag(key: String, value: Boolean) = putBoolean(key, value)

fun colorStateList(context: Context, resId: Int): ColorStateList = resId.getColorStateList(context)

/** The storage permission alone (all-files access on API 30+ is checked apart). */
fun hasStoragePermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
