/*
 * Bottom-sheet menu of actions for one PDF, configured from argument-backed properties.
 * onViewCreated adapts the buttons to whether the uri resolves to a local path and whether that
 * file is protected. It also starts loading the favourite state and binds each button to a
 * listener tagged with an action index. Once dismissDelayed runs, runDebounced drops further
 * actions.
 */
package app.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.actions.InvokeRunnable
import app.args.ArgumentDelegate
import app.os.UiHandler
import app.pdf.actions.ViewClickListener
import app.pdf.open.wrapPath
import app.pdf.open.ThrottleFirst
import app.pdf.scan.PdfRepository
import app.pdf.scan.UpsertPdfFileCoroutine
import app.util2.AppCacheUtils
import app.util2.BitmapLoader
import app.util2.hide
import app.util2.tintStateList
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.DialogMenuBinding
import com.google.android.gms.internal.measurement.b4_2
import kotlinx.coroutines.launch

class PdfMenuDialog : ComponentBottomSheet() {
    private val clickGate = ThrottleFirst(250)
    /**
     * Set by dismissDelayed so actions arriving during the 150 ms close delay are ignored.
     */
    private var dismissed = false
    lateinit var listener: PdfRepository

    var uri: Uri by ArgumentDelegate
    var password: String by ArgumentDelegate
    var currentPage: Int by ArgumentDelegate
    var isHistoryBtn: Boolean by ArgumentDelegate

    companion object : DialogLauncher() {
        @JvmField
        val launcher = DialogLauncher()
    }

    fun runDebounced(block: () -> Any?) {
        if (dismissed) return
        clickGate.runIfDue { block() }
    }

    /**
     * Marks the menu dismissed at once, which blocks runDebounced, and posts the actual dismiss
     * 150 ms later on the UI handler.
     */
    fun dismissDelayed() {
        dismissed = true
        UiHandler.handler.postDelayed(InvokeRunnable(1, ::dismiss), 150L)
    }

    /** Adds the file to the favourites, or removes it when it is one already. */
    suspend fun toggleFavorite(path: String?) {
        // Upserts the file into the repository, then refreshes the fav button's selected state
        // from the settings store.
        UpsertPdfFileCoroutine(listener, path!!.wrapPath())()
        loadPageDetails(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppCacheUtils.logEvent("show_dialog_menu")

        // A null path, and so a null file, switches the menu into the reduced mode below.
        val path = BitmapLoader.pathOf(uri)
        val file = path?.wrapPath()

        // Without a file, the password actions are hidden and fav, delete and rename are greyed
        // out: disabled, with their image or drawable tint and text colour set to the hint colour.
        if (file == null) {
            binding.setPass.hide()
            binding.removePass.hide()
            val disabledViews = listOf(binding.fav, binding.delete, binding.rename)
            for (v in disabledViews) {
                v.isEnabled = false
                when (v) {
                    is AppCompatImageView -> v.imageTintList =
                        tintStateList(context!!, R.color.text_color_hint)

                    is AppCompatTextView -> {
                        v.compoundDrawableTintList =
                            tintStateList(context!!, R.color.text_color_hint)
                        v.setTextColor(v.context.getColor(R.color.text_color_hint))
                    }
                }
            }
        } else {
            // Remove-password shows only for protected files, and for them the set button's label
            // switches to change password.
            val isProtected = file.isProtected
            binding.removePass.isVisible = isProtected
            binding.setPass.setText(
                if (isProtected) R.string.change_pass else R.string.set_password
            )
        }

        binding.forget.isVisible = isHistoryBtn
        // Page-level actions need currentPage of 0 or more; a value of -1 hides share-page and
        // view settings.
        binding.sharePage.isVisible = currentPage > -1
        binding.viewSettings.isVisible = currentPage > -1
        binding.search.isVisible = requireActivity() is PdfActivity
        binding.merge.hide()
        binding.split.hide()

        // The favourite state is looked up asynchronously, so the fav button may update after the
        // sheet is shown.
        lifecycleScope.launch { loadPageDetails(this@PdfMenuDialog) }

        binding.title.text = b4_2.a(requireContext(), uri)

        // FileActionClickListener gets the raw path, possibly null, while MenuActionClickListener
        // gets only the dialog; the integer selects which action each listener performs.
        binding.forget.setOnClickListener(
            FileActionClickListener(path, this, 0)
        )
        binding.info.setOnClickListener(
            MenuActionClickListener(this, 7)
        )
        binding.fav.setOnClickListener(
            ViewClickListener(this, 11, file)
        )
        binding.share.setOnClickListener(
            MenuActionClickListener(this, 8)
        )
        binding.rename.setOnClickListener(
            FileActionClickListener(path, this, 4)
        )
        binding.delete.setOnClickListener(
            FileActionClickListener(path, this, 1)
        )
        binding.print.setOnClickListener(
            MenuActionClickListener(this, 0)
        )
        binding.merge.setOnClickListener(
            MenuActionClickListener(this, 1)
        )
        binding.split.setOnClickListener(
            MenuActionClickListener(this, 2)
        )
        binding.setPass.setOnClickListener(
            FileActionClickListener(path, this, 2)
        )
        binding.removePass.setOnClickListener(
            FileActionClickListener(path, this, 3)
        )
        binding.sharePage.setOnClickListener(
            MenuActionClickListener(this, 3)
        )
        binding.viewSettings.setOnClickListener(
            MenuActionClickListener(this, 4)
        )
        binding.search.setOnClickListener(
            MenuActionClickListener(this, 5)
        )
        binding.manage.setOnClickListener(
            MenuActionClickListener(this, 6)
        )
    }
}

/** Shows whether the menu's file is a favourite on the fav button. */
suspend fun loadPageDetails(dialog: PdfMenuDialog) {
    // With no path there is nothing to look up; otherwise fav is selected exactly when the
    // settings store has an entry for the path.
    val path = BitmapLoader.pathOf(dialog.uri) ?: return
    dialog.binding.fav.isSelected = dialog.listener.settingsStore.findByPath(path) != null
}
