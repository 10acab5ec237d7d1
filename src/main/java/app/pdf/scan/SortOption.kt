package app.pdf.scan

import kotlinx.serialization.Serializable

/** How a list of files (or folders) is ordered; stored as JSON in AppStatePreferences. */
@Serializable
enum class SortOption { NameAZ, NameZA, Newest, Oldest, Largest, Smallest }
