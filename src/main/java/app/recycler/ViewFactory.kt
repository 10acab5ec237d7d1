/*
 * Zero-argument function whose result depends on type: 0 builds a new FrameLayout, 1 fetches the
 * primary data store file, and any other value fetches the secondary one.
 */
package app.recycler

import android.content.Context
import android.widget.FrameLayout
import app.util2.DataStoreUtils
import datastore.DataStoreNames
import kotlin.jvm.internal.Lambda

class ViewFactory(val context: Context, val type: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke() = when (type) {
        0 -> FrameLayout(context)
        1 -> DataStoreUtils.getDataStoreFile(context, DataStoreNames.primaryFileName)
        else -> DataStoreUtils.getDataStoreFile(context, DataStoreNames.secondaryFileName)
    }
}
