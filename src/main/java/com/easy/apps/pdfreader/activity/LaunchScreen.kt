package com.easy.apps.pdfreader.activity

/** Values of ReaderSettings.launchPage: the main screen's first page. */
object LaunchScreen {
    const val LAST_OPEN_TAB = -3
    const val FILE_TAB = 0
    const val FOLDER_TAB = 1
    const val TOOLS_TAB = 2
}
