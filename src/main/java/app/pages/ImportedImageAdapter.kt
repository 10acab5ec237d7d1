/*
 * Lists imported images as path strings. Each holder reaches the delete listener through this
 * adapter when its row's delete button is pressed.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import app.actions.DeleteSelectedRef
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemImageImportedBinding

class ImportedImageAdapter(
    context: Context,
    val listener: DeleteSelectedRef
) : RecyclerAdapter<ImportedImageHolder, Any>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportedImageHolder {
        return ImportedImageHolder(
            this,
            ItemImageImportedBinding.inflate(layoutInflater, parent, false)
        )
    }
}
