/*
 * Suspends while collecting the image source's folder flow into the kind 0 collector.
 */
package app.actions

import com.easy.apps.pdfreader.activity.ImageSelectionActivity

suspend fun loadImages(activity: ImageSelectionActivity) {
    activity.imageFilesSource.folders.collect(ImageSelectionCollector(activity, 0))
}
