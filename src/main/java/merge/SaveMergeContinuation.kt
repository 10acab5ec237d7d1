package merge

import gj.j_2
import app.wrapper.MultiRoleAdapter

suspend fun saveMerge(request: MergeViewModel) {
    try {
        val files = request.files
        // Progress is posted with postValue, so it can be reported from a background thread.
        MultiRoleAdapter(j_2.W(files) as Collection<*>).saveDocument(request.outputFile, request.progress::postValue)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // This runs whether the save succeeded or failed, so observers always get the final value.
    request.progress.f(-1)
}
