package app.actions

import app.pdf.scan.DocumentRepository
import com.easy.apps.pdfreader.activity.ImageSelectionActivity

/**
 * Suspends while the image flow is collected. The cast throws if selectionMap holds another type.
 */
suspend fun ImageSelectionActivity.collectImageSelection(){
    (selectionMap.value as DocumentRepository).observeImages().collect(ImageSelectionCollector(this, 1))
}
