/*
 * Hosts a search screen that shows a HomeAllFragment list and filters it live as the user types.
 * The typed text lives in the shared companion field searchQuery, which is reset on create and on
 * destroy. Each text change is pushed into the fragment's view model, followed by notifyChanged.
 * The fragment is added only on a fresh start, so after recreation the listener finds the restored
 * instance under the tag "search_fragment". Sort opens SortDialog and home finishes the screen.
 */
package com.easy.apps.pdfreader.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.commit
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.databinding.ActivitySearchBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.HomeAllFragment
import app.dialogs.SortDialog
import com.easy.apps.pdfreader.R
import app.util2.SystemBarsHelper
import app.util2.AppCacheUtils
import app.util2.WindowInsetsHelper

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyTo(binding.root)
        SystemBarsHelper.setup(this, binding.root, 2)

        searchQuery = ""
        AppCacheUtils.logEvent("start_search")
        BannerAdController(lifecycle, binding.banner, 64, false).observeLoadState(this) { }

        // Adding only when there is no saved state avoids stacking a second HomeAllFragment over
        // the one the fragment manager restores.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, HomeAllFragment(), "search_fragment")
            }
        }

        binding.home.setOnClickListener {
            finish()
        }
        binding.sort.setOnClickListener {
            SortDialog().show(supportFragmentManager, "sort")
        }
        binding.searchView.apply {
            visibility = View.VISIBLE
            // Expanding the view at once lets the user type without first tapping the search icon.
            isIconified = false
            onActionViewExpanded()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to SearchView's default handling, since
                    // filtering already happens on every change.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null text becomes an empty string, so the shared query is never null.
                    searchQuery = newText.orEmpty()
                    // The list's view model filters by the same query.
                    (supportFragmentManager.findFragmentByTag("search_fragment") as? HomeAllFragment)
                        ?.createViewModel()?.apply { query = searchQuery; notifyChanged() }
                    return true
                }
            })
        }
    }

    override fun onDestroy() {
        // Clearing here keeps the shared field from holding this screen's last query after it
        // closes.
        searchQuery = ""
        super.onDestroy()
    }

    companion object {
        /**
         * One static value shared by every instance, read as the current filter text.
         */
        @JvmField
        var searchQuery = ""
    }
}
