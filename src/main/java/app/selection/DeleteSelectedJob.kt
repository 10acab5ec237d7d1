package app.selection

import kotlinx.coroutines.CoroutineScope

/** The action mode's delete job: asks to confirm, then deletes the selected files. */
fun DeleteSelectedJob(presenter: SelectionPresenter): suspend CoroutineScope.() -> Unit =
    { presenter.deleteSelected() }
