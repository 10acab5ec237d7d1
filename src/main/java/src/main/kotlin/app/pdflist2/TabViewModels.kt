package app.pdflist2

import app.prefs.AppStatePreferences
import kotlinx.coroutines.flow.Flow

/** The favourites tab: the favourite store's files. */
class PdfLoadingViewModel(files: Flow<List<Any?>>, prefs: AppStatePreferences) : SearchableViewModel(files, prefs)

/** The recent tab: the history store's files. */
class SelectedPdfViewModel(files: Flow<List<Any?>>, prefs: AppStatePreferences) : SearchableViewModel(files, prefs)

/** The all-files tab and the search screen: every PDF found on the device. */
class RecentPdfViewModel(files: Flow<List<Any?>>, prefs: AppStatePreferences) : SearchableViewModel(files, prefs)

/** The created tab: files the app made (FilesDB). */
class FolderListViewModel(files: Flow<List<Any?>>, prefs: AppStatePreferences) : SearchableViewModel(files, prefs)
