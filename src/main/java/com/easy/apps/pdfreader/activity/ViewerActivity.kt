/*
 * Orientation setting values. Each equals the ActivityInfo constant it names, so a stored value is
 * already a requested-orientation code.
 */
package com.easy.apps.pdfreader.activity

import android.content.pm.ActivityInfo

/** Values of ReaderSettings.orientationMode, the viewer's requested orientation. */
object ViewerActivity {
    const val LANDSCAPE_SCREEN = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    const val PORTRAIT_SCREEN = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    const val SYSTEM = ActivityInfo.SCREEN_ORIENTATION_USER
    const val AUTO = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
