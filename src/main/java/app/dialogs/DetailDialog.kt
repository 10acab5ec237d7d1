/*
 * Shows the details of one PDF Uri. The companion's show stores uri and password as fragment
 * arguments before the dialog is shown, so setupDialog can read them. The file fields are filled
 * at once from the local file the Uri resolves to. The page count is filled in later from a
 * coroutine.
 */
package app.dialogs

import android.net.Uri
import android.text.format.Formatter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.args.ArgumentDelegate
import app.util2.BitmapLoader
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Name, path, size, date and page count of one PDF; the page count is loaded by PageCountLoader. */
class DetailDialog : CommonDialogFragment() {
    var uri: Uri by ArgumentDelegate
    var password: String by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogDetailBinding.inflate(layoutInflater)
        // When the Uri resolves to no path, file is null. The name then falls back to the Uri's
        // last segment and the path to the Uri's text. Size and date are set to null, which leaves
        // them blank.
        val file = BitmapLoader.pathOf(uri)?.let { File(it) }
        binding.name.text = file?.name ?: uri.lastPathSegment
        binding.path.text = file?.path ?: uri.toString()
        binding.size.text = file?.let { Formatter.formatFileSize(requireContext(), it.length()) }
        binding.dateModify.text = file?.let { DateFormat.getDateTimeInstance().format(Date(it.lastModified())) }
        lifecycleScope.launch {
            // The count is computed on the IO dispatcher. Its text is set back on lifecycleScope's
            // main dispatcher. The launch is cancelled if the dialog's lifecycle is destroyed
            // first.
            val count = withContext(Dispatchers.IO, PageCountLoader(this@DetailDialog, null) as suspend CoroutineScope.() -> Int)
            binding.count.text = count.toString()
        }
        dialogBuilder.setView(binding.root)
        dialogBuilder.setPositiveButton(R.string.ok, DismissClickListener(this))
    }

    companion object : DialogLauncher() {
        fun show(uri: Uri, password: String, activity: FragmentActivity) {
            DetailDialog().apply {
                // Both arguments must be set before show, because reading uri in setupDialog
                // throws when no arguments exist.
                this.uri = uri
                this.password = password
            }.show(activity.supportFragmentManager, "detail")
        }
    }
}
