/*
 * Checked-change listener shared by two sort sheets. Kind 0 casts the sheet to SortDialog and sets
 * sortBy; any other kind casts it to SortFoldersDialog and sets sortFolderBy. Both save first and
 * then dismiss. A kind that does not match the sheet's class throws ClassCastException.
 */
package app.dialogs

import android.widget.RadioGroup
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.R
import app.pdf.scan.SortOption

internal class SortOrderListener(
    private val sheet: CommonDialogBottomSheet<*>,
    private val sortKind: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (sortKind) {
            0 -> {
                val dialog = sheet as SortDialog
                // Any unrecognized button id falls back to Newest.
                dialog.prefApp.sortBy = when (checkedId) {
                    R.id.nameFromAToZ -> SortOption.NameAZ
                    R.id.nameFromZToA -> SortOption.NameZA
                    R.id.newest -> SortOption.Newest
                    R.id.oldest -> SortOption.Oldest
                    R.id.largest -> SortOption.Largest
                    R.id.smallest -> SortOption.Smallest
                    else -> SortOption.Newest
                }
                dialog.dismiss()
            }

            else -> {
                val dialog = sheet as SortFoldersDialog
                dialog.prefApp.sortFolderBy = when (checkedId) {
                    R.id.nameFromAToZ -> SortOption.NameAZ
                    R.id.nameFromZToA -> SortOption.NameZA
                    R.id.newest -> SortOption.Newest
                    R.id.oldest -> SortOption.Oldest
                    // The folder sheet uses count-based button ids, which map onto Largest and
                    // Smallest.
                    R.id.largestCount -> SortOption.Largest
                    R.id.smallestCount -> SortOption.Smallest
                    else -> SortOption.Newest
                }
                dialog.dismiss()
            }
        }
    }
}
