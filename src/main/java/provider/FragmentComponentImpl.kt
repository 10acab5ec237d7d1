package provider

import android.app.Activity
import app.ui2.CreatedTabFragmentInjector
import app.ui2.FavoritesFragmentInjector
import app.ui2.FolderListFragmentInjector
import app.ui2.HomeAllFragmentInjector

/** The component of the main screen's tab fragments; every component is one of these. */
class FragmentComponentImpl(activity: Activity, singletonComponent: SingletonComponentImpl) :
    app.provider.FragmentComponentImpl(activity, singletonComponent), CreatedTabFragmentInjector,
    FavoritesFragmentInjector, FolderListFragmentInjector, HomeAllFragmentInjector
