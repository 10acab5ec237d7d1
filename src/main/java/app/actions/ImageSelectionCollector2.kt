/*
 * Suspends while collecting the repository's PDF file flow, feeding each emission to an
 * ImageSelectionCollector of kind 1.
 */
package app.actions

import app.pdf.scan.DocumentRepository
import com.easy.apps.pdfreader.activity.ImageSelectionActivity

suspend fun ImageSelectionActivity.collectImageSelection(){
    (selectionMap as DocumentRepository).pdfFilesFlow().collect(ImageSelectionCollector(this, 1))
}
