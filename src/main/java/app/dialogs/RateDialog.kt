/*
 * Rating prompt. The star bar's value is echoed as text, and Submit records that the user rated
 * and, for four stars or more, opens the store page. Cancel either dismisses or finishes the
 * activity, depending on dismissAction.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import androidx.core.net.toUri
import app.args.ArgumentDelegate
import app.prefs.AppStatePreferences
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogRateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class RateDialog : ComponentDialogFragment() {

    /**
     * With "finish", the dialog cannot be cancelled by back or outside taps, and Cancel closes the
     * whole activity.
     */
    var dismissAction: String by ArgumentDelegate

    @Inject lateinit var prefApp: AppStatePreferences

    fun dismissOrFinish() {
        if (dismissAction == "finish") requireActivity().finish()
        else dismiss()
    }

    fun submitRating(rating: Float) {
        prefApp.isRated = true
        // Ratings below 4 only set the flag; e.g. 3.5 opens nothing, while 4.0 opens the store.
        if (rating >= 4) {
            val context = requireContext()
            try {
                // Tries the market: scheme first and falls back to the web page when no activity
                // handles it.
                context.startActivity(Intent(ACTION_VIEW, "market://details?id=${context.packageName}".toUri()))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(ACTION_VIEW, "https://play.google.com/store/apps/details?id=${context.packageName}".toUri()))
            }
        }
    }

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        logEvent("show_dialog_rate")
        isCancelable = dismissAction != "finish"
        val binding = DialogRateBinding.inflate(layoutInflater)
        binding.rateCancel.setOnClickListener { dismissOrFinish() }

        // Shows the current star value under the title as the bar changes.
        binding.ratingBar.setOnRatingChangeListener { _, rating ->
            binding.rateDescr.text = getString(R.string.rating_value, rating)
        }

        // Submit always just dismisses, even when dismissAction is "finish".
        binding.rateSubmit.setOnClickListener {
            val rating = binding.ratingBar.rating
            submitRating(rating)
            dismiss()
        }
        dialogBuilder.setView(binding.root)
    }
}
