/*
 * Sets the folder state to a new wrapper around its current list, or, when that list is empty,
 * starts a fresh scan through loadFolders instead.
 */
package app.pdf.scan

internal class FolderEmitCoroutine(private val owner: FolderViewModel) {
    suspend fun invokeSuspend() {
        val list = owner.folders.value.list
        val folders = list
        val wrapper = UniqueListWrapper(folders)

        if (folders.isEmpty()) {
            owner.loadFolders()
        } else {
            owner.foldersMutable.value = wrapper
        }
    }
}
