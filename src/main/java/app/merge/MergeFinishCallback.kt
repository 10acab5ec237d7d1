package app.merge

/** Implemented by the activity that hosts MergeProgressDialog; it is handed the finished merge. */
interface MergeFinishCallback
