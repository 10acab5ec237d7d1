/*
 * Unlocks a PDF by loading it with the typed password, saving it back over the same path through
 * protectDocument, and then refreshing the app's stored data for that path. The password can also
 * arrive as a "password" argument, in which case the dialog submits itself on resume.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.content.edit
import app.pdf.PdfStorage
import app.prefs.GlideFileKeyStore
import app.prefs.PrefsHolder
import app.util2.AppCacheUtils
import app.util2.AppContext
import app.util2.protectDocument
import com.easy.apps.pdfreader.App
import com.easy.apps.pdfreader.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovePasswordDialog : PasswordDialog() {
    override val titleRes = R.string.unlock

    override fun isDialogCancelable() = true


    override val requestKey = "unlock_pdf"

    override fun notifyCancel() { }

    override suspend fun tryOpenDocument()  {
        val password = binding.passwordEditText.text.toString()
        val docPath = path
        val file = File(docPath)

        val memoryCacheConfig = PdfStorage.memoryCacheConfig()
        // A missing file is not loaded; a new empty document is created and saved at the path
        // instead.
        val doc = if (file.exists().not()) {
            PDDocument(memoryCacheConfig)
        } else {
            PDDocument.load(file, password, memoryCacheConfig)
        }
        // an empty password clears the protection before saving over the file
        doc.protectDocument("")
        try {
            doc.save(file)
        } finally {
            doc.close()
        }
        // Reached only after the save succeeded, since a failed load or save throws past the
        // preference updates below.
        GlideFileKeyStore.putRandomKey((AppContext.get() as App).appSettings, docPath)
        // The page count kept for the file is dropped, so it is counted again.
        PrefsHolder.instance.prefStore().run {
            sharedPreferences.edit { remove(docPath) }
            refreshMapFlow()
        }
        // Switches to the main dispatcher for the toast and suspends until it finishes.
        withContext(Dispatchers.Main, ShowUnlockedToastCoroutine(this, null) as suspend CoroutineScope.() -> Any?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppCacheUtils.logEvent("show_dialog_remove_pass")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val password = arguments?.getString("password")
        // A null or empty argument leaves the field to the user; this check runs on every resume.
        if (password?.isNotEmpty() == true) {
            binding.passwordEditText.setText(password)
            binding.setPassBtn.performClick()
        }
    }
}
