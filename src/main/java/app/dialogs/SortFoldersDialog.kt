/*
 * Lets the user choose the folder list's sort order. AppStatePreferences is taken from the
 * application component in onAttach, which runs before onViewCreated. onViewCreated checks the
 * radio button for the stored sortFolderBy value and then attaches SortOrderListener kind 1 to
 * handle the user's changes.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.pdf.scan.SortOption
import app.prefs.AppStatePreferences
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogSortFoldersBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.content.Context
import managers.singletonOf

/** The folder list's sort sheet; as SortDialog, with size meaning the count of files. */
@AndroidEntryPoint
class SortFoldersDialog : CommonDialogBottomSheet<DialogSortFoldersBinding>(DialogSortFoldersBinding::class.java) {
    @Inject
    lateinit var prefApp: AppStatePreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the fields come from the app-wide component.
        val c = singletonOf(requireActivity().application)
        prefApp = c.appStatePreferencesProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when is an expression with no else branch, so it must cover every SortOption. A new
        // option needs a button here or the code stops compiling.
        binding.sortGroup.check(
            when (prefApp.sortFolderBy) {
                SortOption.NameAZ -> R.id.nameFromAToZ
                SortOption.NameZA -> R.id.nameFromZToA
                SortOption.Newest -> R.id.newest
                SortOption.Oldest -> R.id.oldest
                SortOption.Largest -> R.id.largestCount
                SortOption.Smallest -> R.id.smallestCount
            }
        )
        // The listener is attached after check, so restoring the saved choice does not reach
        // SortOrderListener as a user change.
        binding.sortGroup.setOnCheckedChangeListener(SortOrderListener(this, 1))
    }
}
