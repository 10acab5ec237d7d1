/*
 * Bottom sheet where the reader picks a page layout and a background colour mode and toggles the
 * brightness bar. Each choice is written straight into ReaderSettings, and the hosting ViewerHost
 * is told. onAttach casts the context to ViewerHost, so the host must implement it or attaching
 * throws ClassCastException. Mode taps repaint the highlight in place, while layout taps close the
 * sheet after half a second. Each repaint first gives every option the default colours, then
 * paints the one matching the stored setting green.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.prefs.ReaderSettings
import app.pdf.actions.ClickHandler
import app.prefs.ViewMode
import app.util2.getColorStateList
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogViewerSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import managers.singletonOf

@AndroidEntryPoint
class ViewerSettingsSheet :
    CommonDialogBottomSheet<DialogViewerSettingBinding>(DialogViewerSettingBinding::class.java) {

    @Inject
    lateinit var prefSettings: ReaderSettings
    /**
     * This is null outside attach. The handlers call it with ?., so a click arriving after detach
     * still updates the preferences without notifying anyone.
     */
    var settingsListener: ViewerHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt base: the settings come from the app-wide component.
        prefSettings = singletonOf(requireActivity().application).preferencesProvider.get()
        // The settings are assigned above before any view code runs, which onViewCreated and both
        // handlers rely on.
        settingsListener = context as ViewerHost
    }

    override fun onDetach() {
        super.onDetach()
        settingsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.verticalScroll.setOnClickListener(pageClickHandler)
        binding.verticalPage.setOnClickListener(pageClickHandler)
        binding.horizontalScroll.setOnClickListener(pageClickHandler)
        binding.horizontalPage.setOnClickListener(pageClickHandler)

        binding.modeDefault.setOnClickListener(scrollClickHandler)
        binding.modeNight.setOnClickListener(scrollClickHandler)
        binding.modeSepia.setOnClickListener(scrollClickHandler)
        binding.showBrightnessSwitch.isChecked = prefSettings.showBrightnessFrame
        // A tap flips the switch and the stored setting, and shows or hides the viewer's bar.
        binding.showBrightness.setOnClickListener(ClickHandler(11, this))
        applyModeColors()
        applyScrollTextColors()
    }

    /**
     * Handles the colour modes, stored as codes: default 0, sepia 1, night 2. applyModeColors maps
     * the same codes back to buttons, so both places must change together. An unmatched id changes
     * nothing but still notifies the host and repaints.
     */
    private val scrollClickHandler = View.OnClickListener { view ->
        when (view.id) {
            R.id.modeDefault -> {
                prefSettings.pdfBackColor = 0
            }

            R.id.modeSepia -> {
                prefSettings.pdfBackColor = 1
            }

            R.id.modeNight -> {
                prefSettings.pdfBackColor = 2
            }
        }
        settingsListener?.onScrollModeChange()
        applyModeColors()
    }

    /**
     * Stores the chosen ViewMode and notifies the host, then dismisses 500 ms later.
     * applyScrollTextColors is not rerun here, so the row highlight only reflects the new mode
     * when the sheet is next created.
     */
    private val pageClickHandler = View.OnClickListener { view ->
        when (view.id) {
            R.id.verticalScroll -> prefSettings.scrollMode = ViewMode.VerticalInfinity
            R.id.verticalPage -> prefSettings.scrollMode = ViewMode.VerticalPage
            R.id.horizontalScroll -> prefSettings.scrollMode = ViewMode.HorizontalInfinity
            R.id.horizontalPage -> prefSettings.scrollMode = ViewMode.HorizontalPage
        }
        settingsListener?.onScrollModeChange()
        binding.root.postDelayed({
            dismiss()
        }, 500)
    }

    /**
     * Resets the TextView children of all four layout rows to primary text and icon tint, then
     * paints those of the row for the stored scrollMode green. Only direct children are touched.
     */
    private fun applyScrollTextColors() {
        val colorPrimary = R.color.text_color_primary
        val tintColor = R.color.icon_tint
        val selectedColor = R.color.selected_green

        binding.verticalScroll.children.filter { it is TextView }.forEach {
            (it as TextView).setTextColor(it.context.getColor(colorPrimary))
            it.compoundDrawableTintList = tintColor.getColorStateList(context!!)
        }

        binding.verticalPage.children.filter { it is TextView }.forEach {
            (it as TextView).setTextColor(it.context.getColor(colorPrimary))
            it.compoundDrawableTintList = tintColor.getColorStateList(context!!)
        }

        binding.horizontalScroll.children.filter { it is TextView }.forEach {
            (it as TextView).setTextColor(it.context.getColor(colorPrimary))
            it.compoundDrawableTintList = tintColor.getColorStateList(context!!)
        }

        binding.horizontalPage.children.filter { it is TextView }.forEach {
            (it as TextView).setTextColor(it.context.getColor(colorPrimary))
            it.compoundDrawableTintList = tintColor.getColorStateList(context!!)
        }

        // Because this when is an expression with no else, it must be exhaustive, so a new
        // ViewMode needs a branch here.
        val selected = when (prefSettings.scrollMode) {
            ViewMode.VerticalInfinity -> binding.verticalScroll
            ViewMode.VerticalPage -> binding.verticalPage
            ViewMode.HorizontalInfinity -> binding.horizontalScroll
            ViewMode.HorizontalPage -> binding.horizontalPage
        }

        selected.children.filter { it is TextView }.forEach {
            (it as TextView).setTextColor(it.context.getColor(selectedColor))
            it.compoundDrawableTintList = selectedColor.getColorStateList(context!!)
        }
    }

    /**
     * Sepia's drawable tint is never set, neither in the reset below nor when it is selected, so
     * only its text colour changes.
     */
    private fun applyModeColors() {
        binding.modeDefault.setTextColor(binding.modeDefault.context.getColor(R.color.text_color_primary))
        binding.modeDefault.compoundDrawableTintList = R.color.icon_tint.getColorStateList(context!!)
        binding.modeSepia.setTextColor(binding.modeSepia.context.getColor(R.color.text_color_primary))
        binding.modeNight.setTextColor(binding.modeNight.context.getColor(R.color.text_color_primary))
        binding.modeNight.compoundDrawableTintList = R.color.icon_tint.getColorStateList(context!!)
        val selected = when (prefSettings.pdfBackColor) {
            0 -> {
                binding.modeDefault
            }

            1 -> {
                binding.modeSepia
            }

            2 -> {
                binding.modeNight
            }

            else -> {
                binding.modeDefault
            }
        }
        selected.setTextColor(selected.context.getColor(R.color.selected_green))
        if (selected.id != R.id.modeSepia) {
            selected.compoundDrawableTintList = R.color.selected_green.getColorStateList(context!!)
        }
    }
}
