package app.dialogs

/** The viewer that ViewerSettingsSheet changes: told after the sheet writes a new view mode or background. */
interface ViewerHost {
    fun onScrollModeChange()
}
