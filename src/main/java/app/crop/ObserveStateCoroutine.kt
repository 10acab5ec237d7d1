package app.crop

import app.datastore.ViewUpdater
import app.events.EventHandler

/**
 * This suspends until events completes, and each emission goes through a ViewUpdater wrapping
 * callback.
 */
suspend fun observeState(viewModel: CropImagesViewModel, callback: EventHandler) {
    viewModel.events.collect(
        ViewUpdater(
            10,
            callback
        )
    )
}
