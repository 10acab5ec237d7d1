/*
 * Applies a switch's checked state to one of four actions chosen by the type code: saving and
 * applying night mode, enabling the convert dialog's password field, passing the flag to a Boolean
 * callback, or checking a chip in its ChipGroup. The activity argument is cast to a different type
 * for each code, so the caller must pass the matching object or the cast throws
 * ClassCastException.
 */
package app.main

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import app.dialogs.ConvertPdfDialog
import app.prefs.ReaderSettings
import com.easy.apps.pdfreader.databinding.DialogConvertPdfBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class CheckedChangeListener(val type: Int, val activity: Any) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checkBox: CompoundButton, checked: Boolean) {
        when (type) {


            0 -> {
                // The flag is saved before the mode is applied, so the stored preference and the
                // app-wide night mode agree.
                val setUpNightModePref = activity as ReaderSettings
                setUpNightModePref.isNightMode = checked
                AppCompatDelegate.setDefaultNightMode(
                    when (checked) {
                        true -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_NO
                    }
                )
            }

            1 -> {
                // An alpha of 0.3 dims the password field while it is disabled, and 1.0 restores
                // it when enabled.
                val binding = activity as ConvertPdfDialog
                (binding.binding as DialogConvertPdfBinding).password.isEnabled = checked
                (binding.binding as DialogConvertPdfBinding).password.alpha = if (checked) 1.0f else 0.3f
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = activity as (Boolean) -> Unit
                // The flag is passed on unchanged.
                callback(checked)
            }
            else -> {
                // Unchecking a chip does nothing here, and a chip without a ChipGroup parent is
                // skipped.
                val chip = activity as Chip
                // The chip's selection lives in its ChipGroup (Material keeps the rest internal),
                // so a checked chip is checked in its group.
                (chip.parent as? ChipGroup)?.let { if (checked) it.check(chip.id) }
            }

        }
    }

}
