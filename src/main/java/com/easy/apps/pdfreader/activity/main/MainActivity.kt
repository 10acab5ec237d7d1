/*
 * Home screen built from a ViewPager2 of PagesAdapter pages tied to a bottom navigation bar, plus
 * a drawer and toolbar buttons for premium, search, sort and an overflow menu. Each page change
 * checks the matching nav item, updates the sort button and saves prefApp.lastPage; picking a nav
 * item moves the pager by the item's order. The start page comes from the intent, then the launch
 * page setting, then the saved last page. Fragment results let child screens move the pager or
 * start the scanner. setDragState and updateViewPagerInput lock navigation while a drag is under
 * way.
 */
package com.easy.apps.pdfreader.activity.main

import actions.ActionRunnable
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.databinding.ActivityMainBinding
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.preferences.DocumentScanLauncher
import files.SortState
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bookmarks.PdfListListener
import app.dialogs.SortDialog
import app.main.MainMenuHandler
import app.pdf.actions.ViewClickListener
import app.main.NavigationHeader
import app.main.fileSourceCoroutine
import app.datastore.ViewUpdater
import app.split.SplitObserver
import notification.NotificationIds
import pages.PagesAdapter
import permission.AllFilesPermissionLauncher
import app.prefs.AppStatePreferences
import app.pdf.scan.FileScanner
import scanresults.observeResults
import app.util2.AppContext
import app.util2.SystemBarsHelper
import util.Utils
import app.util2.WindowInsetsHelper
import util.colorStateList
import util.putFlag

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(), PdfListListener {

    @Inject
    lateinit var fileScanner: FileScanner

    @Inject
    lateinit var prefApp: AppStatePreferences

    @Inject
    lateinit var allFilesPermissionLauncher: AllFilesPermissionLauncher

    @Inject
    lateinit var docScanLauncher: DocumentScanLauncher

    private val pagerAdapter: PagesAdapter by lazy { PagesAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyTo(window.decorView)
        SystemBarsHelper.setup(this, null, 3)
        // Drops the bottom bar's own inset listener and padding, so inset handling is left to the
        // decor view set up above.
        binding.bottomNavView.setOnApplyWindowInsetsListener(null)
        binding.bottomNavView.setPadding(0, 0, 0, 0)
        // Opening the home screen cancels the notification with this id.
        val notificationId = (NotificationIds.id)
        (AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        Utils.logEvent("start_main")
        NavigationHeader(this, binding.root)
        binding.premium.setOnClickListener {
            startActivity(Intent(this, PaywallActivity::class.java))
        }

        binding.search.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        binding.sort.setOnClickListener {
            SortDialog().show(supportFragmentManager, "sort")
        }

        binding.permissionBtn.setOnClickListener {
            requestAllFilesPermission()
        }
        binding.toolbar.setNavigationOnClickListener {
            binding.root.openDrawer(GravityCompat.START)
        }

        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side alive, so a neighbouring page is not rebuilt on every
            // swipe.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pages and nav items are linked by index, here by menu position and below by
                    // item.order, so the two must agree for each page.
                    binding.bottomNavView.menu.getItem(position).isChecked = true
                    updateSortButton(position)
                    prefApp.lastPage = position
                }
            })
        }

        binding.bottomNavView.setOnItemReselectedListener(MainMenuHandler(this))
        // Switches pages without animation; returning true marks the tapped item as selected.
        binding.bottomNavView.setOnItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(item.order, false)
            true
        }

        val isOpenCreatedTab = intent.getBooleanExtra("show_created", false)
        // The "show_created" extra forces page 0, a launch page of 0 or more wins next, and
        // otherwise the saved page is used; for example launchPage -1 with lastPage 2 opens page
        // 2.
        val lastPage = when {
            isOpenCreatedTab -> {
                0
            }

            prefSettings.launchPage > -1 -> {
                prefSettings.launchPage
            }

            else -> {
                prefApp.lastPage
            }
        }
        // Page 0 is the pager's default, so only 1 up to itemCount - 1 are applied; an
        // out-of-range value stays on the first page.
        if (lastPage > 0 && lastPage < pagerAdapter.itemCount) {
            binding.viewPager.setCurrentItem(lastPage, false)
        }
        updateViewPagerInput(state = true)

        // The overflow menu: select, clear a tab's store, settings.
        binding.more.setOnClickListener(ViewClickListener(this, 3, binding.viewPager))

        v3.listenForResult(this, "update_sort_button") {
            updateSortButton(binding.viewPager.currentItem)
        }

        // Tools' file manager opens the folders page.
        v3.listenForResult(this, "open_file") {
            binding.viewPager.setCurrentItem(1, false)
        }

        v3.listenForResult(this, "open_scanner") {
            docScanLauncher.launch()
        }

        // Running in lifecycleScope ties fileSourceCoroutine to the activity, so it is cancelled
        // on destroy.
        lifecycleScope.launch {
            fileSourceCoroutine(this@MainActivity)
        }
        // Refreshes the sort button again before the first draw, once the start page above is in
        // place.
        OneShotPreDrawListener.add(binding.viewPager) {
            updateSortButton(binding.viewPager.currentItem)
        }
        // A finished document scan moves the pager to the first page.
        docScanLauncher.observeResults(this) {
            binding.viewPager.setCurrentItem(0, false)
        }
        // The banner, the all-files access request and the back handling (exit or rate prompt).
        ActionRunnable(15, this).run()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // On a reused activity, "show_created" jumps to page 0 and also posts "select_tab" with
        // tab 3; onCreate handles the same extra only by choosing page 0.
        if (intent.getBooleanExtra("show_created", false)) {
            binding.viewPager.setCurrentItem(0, false)
            supportFragmentManager.setFragmentResult(
                "select_tab", bundleOf("tab" to 3)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The colour is applied on every resume, and only above API 26.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) window.navigationBarColor =
            getColor(R.color.bg_nav_bar)
    }

    /**
     * With state true it posts "drag_state", disables every nav item, locks the drawer closed and
     * blocks pager swipes; false undoes each step, with swipes again following the gesture
     * setting.
     */
    fun setDragState(state: Boolean) {
        val bundle = bundleOf()
        bundle.putFlag("state", state)
        supportFragmentManager.setFragmentResult("drag_state", bundle)
        binding.bottomNavView.menu.apply {
            for (i in 0 until size()) {
                getItem(i).isEnabled = !state
            }
        }
        binding.root.setDrawerLockMode(
            if (state) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        updateViewPagerInput(!state)
    }

    /**
     * Swipes are enabled only when state is true and the pages-gesture setting is on; a false
     * state always blocks them.
     */
    fun updateViewPagerInput(state: Boolean) {
        binding.viewPager.isUserInputEnabled =
            if (state) prefSettings.isEnablePagesGesture else false
    }

    /**
     * Sort is enabled on page 3 always and on page 0 only when SortState.current is 0; for example
     * page 1 disables it and dims the icon with icon_tint_40. The tint reads isEnabled, so it must
     * follow the assignment.
     */
    fun updateSortButton(position: Int) {
        binding.sort.isEnabled =
            (position == 0 && SortState.current == 0) || position == 3;binding.sort.imageTintList =
            colorStateList(
                this, if (binding.sort.isEnabled) R.color.icon_tint else R.color.icon_tint_40
            )
    }

    /**
     * Requests all-files access; the callback hides the permission button only on grant, while
     * SplitObserver and the ViewUpdater emit run for either outcome.
     */
    fun requestAllFilesPermission() {
        allFilesPermissionLauncher.checkAndRequestAllFilesPermission { granted, denied ->
            if (granted) binding.permissionBtn.visibility = View.GONE
            SplitObserver(1, this)(granted, denied)
            // Shows the pages now (a short scan can end before its flag reaches fileSourceCoroutine);
            // the scan bar stays as that collector last set it.
            lifecycleScope.launch { ViewUpdater(4, this@MainActivity).emit(binding.scanFolder.visibility == View.VISIBLE) }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
