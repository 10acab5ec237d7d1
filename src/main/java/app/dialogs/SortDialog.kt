/*
 * Bottom sheet for choosing the file sort order. onAttach fills prefApp from the app-wide
 * component, which must happen before onViewCreated reads it. The view then marks the radio button
 * for the stored sortBy. SortOrderListener with kind 0 saves the new choice and closes the sheet.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogSortBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.pdf.scan.SortOption
import app.prefs.AppStatePreferences
import app.util2.AppCacheUtils.logEvent
import android.content.Context
import managers.singletonOf

@AndroidEntryPoint
class SortDialog : CommonDialogBottomSheet<DialogSortBinding>(DialogSortBinding::class.java) {
    @Inject
    lateinit var prefApp: AppStatePreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the fields come from the app-wide component.
        val c = singletonOf(requireActivity().application)
        prefApp = c.appStatePreferencesProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logEvent("show_dialog_sort")
        super.onViewCreated(view, savedInstanceState)
        // No else branch, so a new SortOption value needs a case here as well.
        val checked = when (prefApp.sortBy) {
            SortOption.NameAZ -> R.id.nameFromAToZ
            SortOption.NameZA -> R.id.nameFromZToA
            SortOption.Newest -> R.id.newest
            SortOption.Oldest -> R.id.oldest
            SortOption.Largest -> R.id.largest
            SortOption.Smallest -> R.id.smallest
        }
        // Checked before the listener is attached; otherwise restoring the stored choice would
        // fire it, rewrite the preference and close the sheet at once.
        binding.sortGroup.check(checked)
        binding.sortGroup.setOnCheckedChangeListener(SortOrderListener(this, 0))
    }
}
