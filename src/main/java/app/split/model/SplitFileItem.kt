package app.split.model

/** A file the split wrote, as listed on the success screen; [checked] marks the one shown. */
data class SplitFileItem(val path: String, val name: String, val checked: Boolean)
