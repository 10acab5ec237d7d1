package app.crop

/**
 * This suspends until events completes, and each emission runs callback.
 */
suspend fun observeState(viewModel: CropImagesViewModel, callback: () -> Unit) {
    viewModel.events.collect { callback() }
}
