/*
 * Routes main-screen menu events. Popup menu clicks and bottom-navigation reselections share one
 * dispatch by item id, and any fragment result starts the all-files permission request. Each of
 * the three clear items launches a folder coroutine on the pdf cache's own scope rather than
 * running it inline. The select items post empty fragment results under fixed keys that a
 * listening fragment must have registered. Settings opens SettingsActivity.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import app.pdf.scan.FolderPrefetchCoroutine
import app.pdf.scan.FolderReloadCoroutine
import app.pdf.scan.FolderRefreshCoroutine
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SettingsActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.launch

class MainMenuHandler(val activity: MainActivity) :
    FragmentResultListener,
    NavigationBarView.OnItemReselectedListener,
    PopupMenu.OnMenuItemClickListener {
    /**
     * The key and the bundle are not read, so every result delivered here requests the permission.
     */
    override fun onFragmentResult(src: String, bundle: Bundle) {
        activity.requestAllFilesPermission()
    }

    /**
     * Reselecting a tab runs the same action as clicking that menu item, and the Boolean result is
     * dropped.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        onMenuItemClick(item)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.clearCreated -> {
                val repository = activity.pdfCache
                // The launch returns at once, so the click handler does not wait for the
                // coroutine.
                repository.scope.launch { FolderPrefetchCoroutine(repository).invokeSuspend() }
            }

            R.id.clearFavorite -> {
                val repository = activity.pdfCache
                repository.scope.launch { FolderReloadCoroutine(repository).invokeSuspend() }
            }

            R.id.clearHistory -> {
                val repository = activity.pdfCache
                repository.scope.launch { FolderRefreshCoroutine(repository).invokeSuspend() }
            }

            R.id.selectFiles -> {
                // The empty bundle carries no data; only the key tells the receiving fragment what
                // to do.
                activity.supportFragmentManager.setFragmentResult("start_select", bundleOf())
            }

            R.id.selectAll -> {
                activity.supportFragmentManager.setFragmentResult("select_all", bundleOf())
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
        // True is returned for every item, including ids not matched above, so each click counts
        // as handled.
        return true
    }

}
