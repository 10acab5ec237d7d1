/*
 * Launch activity that shows the system splash, starts a PDF scan and schedules the files trigger
 * job, then forwards to the next screen before its first draw. Its fields are filled by an
 * ActivityInjector registered as a context-available listener, so they are set before onCreate
 * reads them. It also serves its own component through a lazily created ActivityComponentManager.
 * A launch carrying a data URI opens PdfActivity on that URI, any other launch opens MainActivity.
 * The splash then finishes itself so it leaves the back stack.
 */
package com.easy.apps.pdfreader.activity

import ads.interstitial.AppOpenAdManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.OneShotPreDrawListener
import app.actions.ActivityInjector
import app.util2.scheduleFilesTriggerJob
import components.GeneratedComponentManager
import managers.ActivityComponentManager
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.prefs.AppStatePreferences
import app.pdf.scan.FileScanner
import util.AppState
import app.util2.WindowInsetsHelper
import util.WindowLayoutObserver
import util.hasStoragePermission
import util.resolvePath

@AndroidEntryPoint
class Splash : AppCompatActivity(), GeneratedComponentManager<Any> {
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Fills the injected fields once a context is available, before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 8))
    }

    @Inject
    lateinit var prefApp: AppStatePreferences

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var fileScanner: FileScanner

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()
        // installSplashScreen above runs before super.onCreate, the order the splash screen
        // library expects.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowInsetsHelper.applyTo(binding.root)

        WindowLayoutObserver.observe(this) { }

        // An empty back callback swallows back presses while the splash is showing.
        onBackPressedDispatcher.addCallback { }
        AppState.uiTestSpeedUp = 0
        // firstOpenTime is written only while it is still unset and storage access is not held;
        // with access already granted, the empty branch leaves it unchanged.
        if (prefApp.firstOpenTime <= 0) {
            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else hasStoragePermission(
                    this@Splash
                )
            ) {
            } else {
                prefApp.firstOpenTime = System.currentTimeMillis()
            }
        }
        // Each start indexes the device's PDFs and arms the new-file trigger (job of the second
        // splash version, which stays out of the build).
        fileScanner.startScan()
        scheduleFilesTriggerJob(applicationContext)
        val root = binding.root
        // Forwarding waits for the root's first pre-draw pass, so the splash layout is measured
        // first; the listener fires once and removes itself.
        OneShotPreDrawListener.add(root) {
            openNextScreen(this)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun openNextScreen(context: Splash) {
            // No data URI means a plain launch to MainActivity; a URI opens the document viewer
            // directly.
            val intent = if (context.intent.data == null) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, PdfActivity::class.java)
                    .apply {
                        data = context.intent.data
                        // resolvePath may yield null, which is put into the extra as is.
                        putExtra("path", context.intent.data?.resolvePath())
                        putExtra("from_app", false)
                        // Hands the read grant on the incoming URI on to PdfActivity, so it can
                        // open the document too.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
            }
            context.startActivity(intent)
            // Finishing means back from the next screen does not return to the splash.
            context.finish()
        }
    }
}
