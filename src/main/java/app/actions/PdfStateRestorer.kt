/*
 * Re-shows the text popup at the selection's bounds when a selection exists and is enabled.
 */
package app.actions

import com.easy.apps.pdfreader.activity.PdfActivity

fun PdfActivity.restoreTextPopup(){
    val defaultPage = PdfActivity.DEFAULT_PAGE
    selection?.let {
        if (it.isSelectionEnabled()) this.showTextPopup(it.getSelectionBounds())

    }
}
