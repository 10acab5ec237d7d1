package scanresults

import androidx.lifecycle.lifecycleScope
import app.main.MainClickHandler
import app.preferences.DocumentScanLauncher
import app.scanner.StorageAccessCoroutine
import com.easy.apps.pdfreader.activity.main.MainActivity
import kotlinx.coroutines.launch

/** While [activity] lives, each scan's pages are prepared (MainClickHandler kind 2), then [onResult] runs. */
fun DocumentScanLauncher.observeResults(activity: MainActivity, onResult: () -> Unit) {
    activity.lifecycleScope.launch {
        StorageAccessCoroutine(this@observeResults) {
            MainClickHandler(activity, 2).invoke(it)
            onResult()
        }.run()
    }
}
