package com.easy.apps.pdfreader.activity

import actions.SwitchFactory
import android.os.Build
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
import app.util3.a0_2
import javax.inject.Inject
import app.sidesheet.SideSheetEdgeHelper
import view.tree.v1_2
import view.tree.w1_2
import view.tree.x1
import view.tree.y1_2

@AndroidEntryPoint
class PaywallActivity : Hilt_PaywallActivity<ActivityPaywallBinding>() {

    @Inject
    lateinit var purchaseManager: AppStatePreferences

    val showNoShowMore: Boolean by createLazy(SwitchFactory(0xc, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCacheUtils.logEvent("start_pro_offer")
        val keyboardController = a0_2(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The controller class is chosen by API level: 35 and up, 30–34, 26–29, and below 26.
        val navC = if (sdkInt >= 35) {
            y1_2(window, keyboardController)
        } else if (sdkInt >= 30) {
            x1(window, keyboardController)
        } else if (sdkInt >= 26) {
            w1_2(window, keyboardController)
        } else {
            v1_2(window, keyboardController)
        }
        navC.d(false)

        val root = binding.root
        // The layout's own paddings are read once here and passed to the listener, giving it a
        // fixed base to combine with insets on each dispatch.
        val padTop = root.paddingTop
        val padBottom = root.paddingBottom
        DisplayUtils.addInsetsListener(this, PaywallInsetsListener(this, root, padBottom, padTop))

        SideSheetEdgeHelper.addDismissCallback(onBackPressedDispatcher, ActionHandler(9, this))

        binding.continueBtn.setOnClickListener(PaywallClickListener(this, 0))
        binding.close.setOnClickListener(PaywallClickListener(this, 1))

        // Reading showNoShowMore here triggers its lazy computation. The button stays hidden
        // unless it is true.
        binding.noShowMore.visibility = if (showNoShowMore) View.VISIBLE else View.GONE

        binding.noShowMore.setOnClickListener(PaywallClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}
