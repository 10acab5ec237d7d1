package app.main

import actions.MenuActionHandler
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.t1_2
import app.pdf.scan.FolderPrefetchCoroutine
import app.pdf.scan.FolderReloadCoroutine
import app.pdf.scan.FolderRefreshCoroutine
import bundles.BundleUtils
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SettingsActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import kotlinx.coroutines.launch
import menu.MenuItemClickListener

class MainMenuHandler(val activity: MainActivity) :
    t1_2,
    MenuItemClickListener,
    MenuActionHandler {
    /**
     * The bundle and source are ignored; this always requests all-files permission.
     */
    override fun d(bundle: Bundle, src: String) {
        activity.requestAllFilesPermission()
    }

    /**
     * Item ids not listed here are ignored.
     */
    override fun onMenuItemClick(item: MenuItem) {
        when (item.itemId) {

            // Each of the three clear items launches a coroutine on the repository's own scope
            // rather than the activity's lifecycleScope.
            R.id.clearCreated -> {
                val repository = activity.repository()
                repository.scope.launch(block = FolderRefreshCoroutine(repository))
            }

            R.id.clearFavorite -> {
                val repository = activity.repository()
                repository.scope.launch(block = FolderReloadCoroutine(repository))
            }

            R.id.clearHistory -> {
                val repository = activity.repository()
                repository.scope.launch(block = FolderPrefetchCoroutine(repository))
            }

            R.id.selectFiles -> {
                // Both select actions send an empty bundle, so only the string key tells them
                // apart.
                activity.supportFragmentManager.c0(BundleUtils.emptyBundle(), "start_select")
            }

            R.id.selectAll -> {
                activity.supportFragmentManager.c0(BundleUtils.emptyBundle(), "select_all")
            }

            R.id.settings -> {
                activity.startActivity(
                    Intent(
                        activity,
                        SettingsActivity::class.java
                    )
                )
            }


        }
    }

}
