/*
 * Full-screen bottom sheet for the all-files permission prompt that cannot be dragged or hidden
 * and leaves the screen behind undimmed. It logs each showing and routes both buttons to
 * AllFilesPermissionClickListener, which tells them apart by action code.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.util2.AppCacheUtils.logEvent
import app.util2.RippleScaleHelper.attach
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.databinding.DialogFilesPermissionBinding

class FilesPermissionDialog : CommonDialogBottomSheet<DialogFilesPermissionBinding>(DialogFilesPermissionBinding::class.java) {
    override fun isFullscreen() = true

    override fun draggable() = false
    override fun hideable() = false

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists; a dim of zero leaves the background fully
        // visible.
        dialog?.window?.setDimAmount(0f)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("show_perm")
        binding.later.setOnClickListener(AllFilesPermissionClickListener(this, 0))
        binding.continueBtn.setOnClickListener(AllFilesPermissionClickListener(
            this, 1
        ))
        binding.continueRipple.attach(lifecycle, 1.07f, 1.3f)
    }
}
