/*
 * Builds the side-navigation header in the drawer. It inflates the header layout, sets the version
 * label, attaches the header to the NavigationView, and wires each header button to a
 * HeaderClickListener with its own type code. The night theme switch starts from the saved
 * night_mode preference if one exists, or else from the current system UI mode. Its changes go
 * through CheckedChangeListener code 0. runOnDrawerClose adds a one-shot DrawerCloseListener and
 * then closes the drawer, so the callback runs once the drawer has closed.
 */
package app.main

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.NavigationLayoutBinding
import com.google.android.material.navigation.NavigationView

class NavigationHeader(
    context: MainActivity,
    val drawer: DrawerLayout
) {

    val activity: MainActivity = context
    val binding: NavigationLayoutBinding

    init {
        val navigationView = drawer.findViewById<NavigationView>(R.id.sideNavigation)
        // The NavigationView is passed as the parent for layout params but not attached (false),
        // because addHeaderView attaches the header below.
        binding = NavigationLayoutBinding.inflate(
            context.layoutInflater,
            navigationView,
            false
        )
        val versionText = context.getString(R.string.version_str) + " 2.0.6"
        // The version view is looked up in the drawer, not in the header binding, and ?. skips it
        // if the drawer has no such view.
        drawer.findViewById<TextView>(R.id.version)?.apply {
            text = versionText
        }


        val headerView = binding.root
        // Adds the header and zeroes the menu's top, left and right padding.
        navigationView.addHeaderView(headerView)

// ⚙ Settings
        binding.settings.setOnClickListener(
            HeaderClickListener(this, 0)
        )

// ✉ Feedback
        binding.feedback.setOnClickListener(
            HeaderClickListener(this, 1)
        )

// 🔗 Share
        binding.share.setOnClickListener(
            HeaderClickListener(this, 2)
        )

// ⭐ Rate
        binding.rate.visibility =
            if (context.prefApp.isRated) View.GONE else View.VISIBLE

        // The listener is set even when the rate button is hidden.
        binding.rate.setOnClickListener(
            HeaderClickListener(this, 3)
        )

// 📄 Policy
        binding.policy.setOnClickListener(
            HeaderClickListener(this, 4)
        )

        val settings = context.prefSettings

        // Checking contains tells an unset preference apart from a saved false; with no key and
        // the system in dark mode, the switch starts checked.
        binding.nightTheme.isChecked = if (settings.sharedPreferences.contains("night_mode")) {
            settings.isNightMode
        } else {
            context
                .resources
                .configuration
                .uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
        }

        // isChecked is set before the listener is attached, so the initial value does not trigger
        // a save or a mode change.
        binding.nightTheme.setOnCheckedChangeListener(CheckedChangeListener(0, settings))

        binding.premium.setOnClickListener(HeaderClickListener(this, 5))

    }

    fun runOnDrawerClose(callback: () -> Unit) {
        val listener = DrawerCloseListener(callback, this)
        // The listener is added before closeDrawers, so the close event is not missed.
        drawer.addDrawerListener(listener)
        drawer.closeDrawers()
    }


}
