package app.main

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import app.chip.ChipSelectionState
import app.dialogs.ConvertPdfDialog
import app.prefs.ReaderSettings
import app.recyclerdecor.MultiPurposeHolder
import com.easy.apps.pdfreader.databinding.DialogConvertPdfBinding
import com.google.android.material.chip.Chip
import theme.NightModeHelper

/**
 * activity is cast by type: ReaderSettings for 0, ConvertPdfDialog for 1, (Boolean) -> Unit for 2,
 * and Chip otherwise. A mismatch throws ClassCastException.
 */
class CheckedChangeListener(val type: Int, val activity: Any) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checkBox: CompoundButton, checked: Boolean) {
        when (type) {


            0 -> {
                val setUpNightModePref = activity as ReaderSettings
                setUpNightModePref.isNightMode = checked
                NightModeHelper.applyNightMode(
                    when (checked) {
                        true -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_NO
                    }
                )
            }

            1 -> {
                val binding = activity as ConvertPdfDialog
                (binding.binding as DialogConvertPdfBinding).password.isEnabled = checked
                (binding.binding as DialogConvertPdfBinding).password.alpha = if (checked) 1.0f else 0.3f
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = activity as (Boolean) -> Unit
                callback(checked)
            }
            else -> {
                val chip = activity as Chip
                val group = chip.k
                // Without a group the selection step is skipped, but the chip's listener below is
                // still called.
                group?.let {
                    val helper = (group as MultiPurposeHolder).payload as ChipSelectionState
                    val isSwipe = if (checked) helper.checkChip(chip) else helper.uncheckChip(chip, helper.autoCheck)
                    // When the selection helper returns true, every checked chip in the group is
                    // cleared.
                    if (isSwipe) helper.clearCheckedChips()
                }

                val listener = chip.j
                listener?.onCheckedChanged(checkBox, checked)
            }

        }
    }

}
