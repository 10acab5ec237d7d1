/*
 * Settings screen that reads and writes preferences through prefSettings and keeps each row's
 * visible state in step with them. Four switch rows flip a boolean preference when the row is
 * clicked, then mirror the new value into the switch. Launch page and orientation use popup menus
 * whose item ids are stored directly as the preference value. updateLaunchPageText and
 * updateOrientationText then map the stored int back to a label. The toolbar navigation and back
 * both finish the screen.
 */
package com.easy.apps.pdfreader.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivitySettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util2.SystemBarsHelper
import app.util2.AppCacheUtils

/**
 * Advance Settings Screen
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<ActivitySettingsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SystemBarsHelper.setup(this, binding.root, 2)
        AppCacheUtils.logEvent("start_settings")
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        updateLaunchPageText()
        binding.launchPage.setOnClickListener {
            val popMenu = PopupMenu(this, binding.launchPage)
            // Item ids are the LaunchScreen constants and are saved unchanged as launchPage.
            popMenu.menu.add(0, LaunchScreen.LAST_OPEN_TAB, 0, R.string.last_opened)
            popMenu.menu.add(0, LaunchScreen.FILE_TAB, 1, R.string.files)
            popMenu.menu.add(0, LaunchScreen.FOLDER_TAB, 2, R.string.folders)
            popMenu.menu.add(0, LaunchScreen.TOOLS_TAB, 3, R.string.tools)

            // The label is refreshed right after saving, so the row shows the choice at once.
            popMenu.setOnMenuItemClickListener { menuItem ->
                prefSettings.launchPage = menuItem.itemId
                updateLaunchPageText()
                true
            }
            popMenu.show()
        }

        binding.isEnablePagerGestureSwitch.isChecked = prefSettings.isEnablePagesGesture
        binding.isEnablePagerGesture.setOnClickListener {
            // The new value is derived from the stored preference, not from the switch, so the
            // preference stays the source of truth and the switch only mirrors it.
            val status = !prefSettings.isEnablePagesGesture
            prefSettings.isEnablePagesGesture = status
            binding.isEnablePagerGestureSwitch.isChecked = status
        }

        binding.isRememberLastPdfPageSwitch.isChecked = prefSettings.isRememberLastPdfPage
        binding.isRememberLastPdfPage.setOnClickListener {
            val status = !prefSettings.isRememberLastPdfPage
            prefSettings.isRememberLastPdfPage = status
            binding.isRememberLastPdfPageSwitch.isChecked = status
        }

        binding.isLongClickToCopyTextSwitch.isChecked = prefSettings.isLongClickToCopyText
        binding.isLongClickToCopyText.setOnClickListener {
            val status = !prefSettings.isLongClickToCopyText
            prefSettings.isLongClickToCopyText = status
            binding.isLongClickToCopyTextSwitch.isChecked = status
        }
        binding.isDisplayBookmarksSwitch.isChecked = prefSettings.isDisplayBookmarks
        binding.isDisplayBookmarks.setOnClickListener {
            val status = !prefSettings.isDisplayBookmarks
            prefSettings.isDisplayBookmarks = status
            binding.isDisplayBookmarksSwitch.isChecked = status
        }

        updateOrientationText()
        binding.orientation.setOnClickListener {
            val popMenu = PopupMenu(this, binding.orientationValue)
            // Item ids are ViewerActivity's constants and become orientationMode unchanged.
            popMenu.menu.add(0, ViewerActivity.SYSTEM, 0, R.string.system)
            popMenu.menu.add(0, ViewerActivity.LANDSCAPE_SCREEN, 0, R.string.landscape)
            popMenu.menu.add(0, ViewerActivity.PORTRAIT_SCREEN, 0, R.string.portrait)
            popMenu.menu.add(0, ViewerActivity.AUTO, 1, R.string.sensor)
            popMenu.setOnMenuItemClickListener { menuItem ->
                prefSettings.orientationMode = menuItem.itemId
                updateOrientationText()
                true
            }
            popMenu.show()
        }

        // Back finishes the screen directly rather than going through the default dispatch.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Maps the stored launchPage to a label: 0 shows files, 1 folders, 2 tools, and any other
     * value, for example -1, shows last opened.
     */
    fun updateLaunchPageText() {
        binding.selectedLaunchPage.setText(
            when (prefSettings.launchPage) {
                0 -> R.string.files
                1 -> R.string.folders
                2 -> R.string.tools
                else -> {
                    R.string.last_opened
                }
            }
        )
    }

    /**
     * Maps orientationMode to a label: 0 landscape, 1 portrait, 4 sensor, and any other value, for
     * example 3, falls to system.
     */
    fun updateOrientationText() {
        binding.orientationValue.setText(
            when (prefSettings.orientationMode) {
                0 -> R.string.landscape
                1 -> R.string.portrait
                4 -> R.string.sensor
                else -> R.string.system
            }
        )
    }

    companion object {
        @JvmField
        val SYSTEM: Int = 0
    }
}
