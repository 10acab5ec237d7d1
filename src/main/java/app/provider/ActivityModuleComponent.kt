/*
 * Keeps one Provider per app-wide object, each made by single with its own id from 0 to 10. Alias
 * fields point at the same Provider object, so every name for an object returns the same instance.
 * Building is left to ProviderFactory behind DoubleCheck.
 */
package app.provider

import ads.interstitial.AppOpenAdManager
import ads.interstitial.InterstitialManager
import android.content.Context
import app.crop.ImageCropStore
import app.pdf.scan.FileScanner
import app.pdf.scan.FolderViewModel
import app.pdf.scan.PdfRepository
import app.prefs.AppStatePreferences
import app.prefs.GlideFileKeyStore
import app.prefs.PdfLastPageStore
import app.prefs.ReaderSettings
import bookmark.BookmarkStore
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Holds the application context the app-wide objects are built from. */
class ApplicationContextModule(@JvmField val context: Context)

/**
 * The app-wide objects, one of each, built on first use by [ProviderFactory]. Several names stand
 * for one object, as the injection sites name it.
 */
open class ActivityModuleComponent(@JvmField val contextModule: ApplicationContextModule) {
    /**
     * DoubleCheck.provider keeps the first value the factory returns and hands it back on later
     * get() calls. That makes each id one instance per component.
     */
    private fun <T> single(id: Int): Provider<T> = DoubleCheck.provider(ProviderFactory<T>(this, id, 0))

    @JvmField val appStatePreferencesProvider: Provider<AppStatePreferences> = single(0)
    /**
     * Each alias copies its field's value while the component is being constructed, so it must
     * stay below the field it names. Moved above it, the alias would read null.
     */
    @JvmField val prefsProvider = appStatePreferencesProvider
    @JvmField val pdfRepositoryProvider: Provider<PdfRepository> = single(1)
    @JvmField val fileRepositoryProvider = pdfRepositoryProvider
    @JvmField val repositoryProvider = pdfRepositoryProvider
    @JvmField val keyStoreProvider: Provider<GlideFileKeyStore> = single(2)
    @JvmField val preferencesProvider: Provider<ReaderSettings> = single(3)
    @JvmField val settingsProvider = preferencesProvider
    @JvmField val readerPreferencesProvider = preferencesProvider
    @JvmField val interstitialLoaderProvider: Provider<InterstitialManager> = single(4)
    @JvmField val documentPreferencesProvider: Provider<PdfLastPageStore> = single(5)
    @JvmField val fileScannerProvider: Provider<FileScanner> = single(6)
    @JvmField val documentRepositoryProvider = fileScannerProvider
    @JvmField val splashAdLoaderProvider: Provider<AppOpenAdManager> = single(7)
    @JvmField val imageRepositoryProvider: Provider<FolderViewModel> = single(8)
    @JvmField val cropStoreProvider: Provider<ImageCropStore> = single(9)
    @JvmField val bookmarkSerializerProvider: Provider<BookmarkStore> = single(10)
}
