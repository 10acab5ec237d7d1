/*
 * Bottom sheet that asks before a link is followed. It formats the uri argument into a string
 * resource, colours the uri part and wires Visit and Cancel to LinkConfirmClickListener, which
 * reads the same uri.
 */
package app.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.args.ArgumentDelegate
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogLinkConfirmBinding

class LinkConfirmDialog : CommonDialogBottomSheet<DialogLinkConfirmBinding>(DialogLinkConfirmBinding::class.java) {
    var uri: String by ArgumentDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("show_link_confirm")
        val template = getString(R.string.you_like_visit_link, uri)
        binding.txt.text = SpannableString(template).apply {
            val color = requireContext().getColor(R.color.color_primary)
            // Colours the last uri.length characters, so the resource must end with the uri; e.g.
            // a 40-character text with a 15-character uri is coloured from 25 to 40.
            setSpan(ForegroundColorSpan(color), template.length - uri.length, length, 0)
        }
        binding.visit.setOnClickListener(LinkConfirmClickListener(this, LinkConfirmClickListener.VISIT))
        binding.cancel.setOnClickListener(LinkConfirmClickListener(this, LinkConfirmClickListener.CANCEL))
    }
}
