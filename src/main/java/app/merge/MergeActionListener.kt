package app.merge

/** Implemented by the activity that hosts RenameMergeDialog. */
interface MergeActionListener {
    fun onNameSelected(name: String)
}
