package app.util2

// Flags of the latest launch intent, rewritten by CommonActivity.onCreate.

/** "from_app": the screen was opened from inside the app. */
var justPickFile = false

/** Intent.EXTRA_ALLOW_MULTIPLE: a pick may return several files. */
var multiselect = false

/** ACTION_PICK or ACTION_GET_CONTENT: taps pick files instead of opening them. */
var pickMode = false

/** No purchase exists in this build: the app is never premium. */
val isPremium = false
