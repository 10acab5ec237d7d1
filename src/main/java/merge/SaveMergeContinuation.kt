package merge

import app.wrapper.MultiRoleAdapter

suspend fun saveMerge(request: MergeViewModel) {
    try {
        val files = request.selectedFiles.toList()
        // Progress is posted with postValue, so it can be reported from a background thread.
        MultiRoleAdapter(files).saveDocument(request.outputFile, request.progress::postValue)
    } catch (e: Exception) {
        e.printStackTrace()
        // No file stays behind after a failure, so the finish step can tell it from a success.
        request.outputFile.delete()
    }
    // This runs whether the save succeeded or failed, so observers always get the final value.
    request.progress.postValue(-1)
}
