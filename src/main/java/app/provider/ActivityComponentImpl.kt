package app.provider

import android.app.Activity
import app.bookmarks.BookmarksComponentEntryPoint
import app.bookmarks.FolderComponentEntryPoint
import app.bookmarks.ImageFilesComponentEntryPoint
import app.bookmarks.RecentPdfComponentEntryPoint
import app.bookmarks.TableOfContentsComponentEntryPoint
import app.bookmarks.VisibleFilesComponentEntryPoint
import app.selection.SelectionPresenter
import provider.SingletonComponentImpl

/** The component a fragment of an activity injects from: the activity's, plus what fragments get. */
open class ActivityComponentImpl(activity: Activity, singletonComponent: SingletonComponentImpl) :
    ActivityEntryPoint(activity, singletonComponent), BookmarksComponentEntryPoint, FolderComponentEntryPoint,
    ImageFilesComponentEntryPoint, RecentPdfComponentEntryPoint, TableOfContentsComponentEntryPoint,
    VisibleFilesComponentEntryPoint {
    /** Each list fragment gets its own selection presenter, bound to the host activity. */
    fun createSelectablePlugin(): SelectionPresenter = SelectionPresenter(activity)
}
