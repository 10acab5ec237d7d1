/*
 * Full-screen offer screen. It logs a start event and switches the status bar to light icons. The
 * root's original top and bottom padding are read before PaywallInsetsListener is registered and
 * passed to it, so it gets the layout's own values. Back presses run ActionHandler variant 9. The
 * continue, close and no-show-more buttons use PaywallClickListener variants 0, 1 and 2, and the
 * no-show-more button is visible only when showNoShowMore is true.
 */
package com.easy.apps.pdfreader.activity

import actions.SwitchFactory
import android.os.Bundle
import android.view.View
import app.actions.PaywallClickListener
import app.actions.PaywallInsetsListener
import app.pdf.actions.ActionHandler
import app.prefs.AppStatePreferences
import app.util2.AppCacheUtils
import app.util2.DisplayUtils
import app.util2.createLazy
import com.easy.apps.pdfreader.databinding.ActivityPaywallBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsControllerCompat

@AndroidEntryPoint
class PaywallActivity : Hilt_PaywallActivity<ActivityPaywallBinding>() {

    @Inject
    lateinit var prefApp: AppStatePreferences

    /**
     * Computed once, on its first read in onCreate.
     */
    val showNoShowMore: Boolean by createLazy(SwitchFactory(0xc, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCacheUtils.logEvent("start_pro_offer")
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        val root = binding.root
        val padTop = root.paddingTop
        val padBottom = root.paddingBottom
        DisplayUtils.addInsetsListener(this, PaywallInsetsListener(this, root, padBottom, padTop))

        // Inside this lambda, this is the OnBackPressedCallback, and it is the value ActionHandler
        // is invoked with.
        onBackPressedDispatcher.addCallback { ActionHandler(9, this@PaywallActivity)(this) }

        binding.continueBtn.setOnClickListener(PaywallClickListener(this, 0))
        binding.close.setOnClickListener(PaywallClickListener(this, 1))

        binding.noShowMore.visibility = if (showNoShowMore) View.VISIBLE else View.GONE

        binding.noShowMore.setOnClickListener(PaywallClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}
