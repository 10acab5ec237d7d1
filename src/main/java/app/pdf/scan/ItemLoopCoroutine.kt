/*
 * Inserts each given file into the folder store in list order, one suspending insert after
 * another.
 */
package app.pdf.scan

import app.data.PdfFile

internal class ItemLoopCoroutine(
    private val items: ArrayList<PdfFile>,
    private val owner: PdfRepository
) {
    suspend fun invokeSuspend() {
        items.forEach { file ->
            owner.folderStore.insert(file)
        }
    }
}
