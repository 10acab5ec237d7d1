package app.selection

import kotlinx.coroutines.CoroutineScope

/** The action mode's favourite job: toggles the favourite state of the selected files. */
fun FavoriteSelectedJob(presenter: SelectionPresenter): suspend CoroutineScope.() -> Unit =
    { presenter.toggleFavorite() }
