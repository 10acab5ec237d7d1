package app.selection

import kotlinx.coroutines.CoroutineScope

/** The job that refreshes the selection menu's favourite icon for [isItemChecked]. */
fun UpdateFavoriteIconJob(presenter: SelectionPresenter, isItemChecked: Boolean): suspend CoroutineScope.() -> Unit =
    { presenter.updateFavoriteIcon(isItemChecked) }
