package app.actions

import com.easy.apps.pdfreader.activity.ImageCropActivity

/**
 * A function object whose branch picks what it returns: 0 gives the activity's default view model
 * factory, 1 its view model store, and any other value its default creation extras.
 */
class ImageCropStoreProvider(val activity: ImageCropActivity, val branch: Int) : () -> Any {
    override fun invoke(): Any {
        return when (branch) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
