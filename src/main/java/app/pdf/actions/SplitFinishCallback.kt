package app.pdf.actions

/** The split screen, told by SplitProgressDialog how the split ended. */
interface SplitFinishCallback {
    fun onSplitSuccess(message: String)

    fun onSplitFail(message: String)
}
