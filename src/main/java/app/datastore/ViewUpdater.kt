// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import app.actions.ImagePrepareClickListener
import app.data.Folder
import app.data.PdfFile
import app.dialogs.FolderSelectionSheet
import app.bookmarks.BookmarksFragment
import app.pages.Folder as FolderItem
import app.pages.PdfAdapter
import app.pdf.open.fileNameOf
import app.pdf.scan.PdfRepository
import app.pdf.scan.UniqueListWrapper
import app.pdflist2.AllPdfsViewModel
import app.util2.hasStoragePermission
import app.util2.hide
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext

/**
 * Each emitted value is handled by the branch chosen by kind, and the owner is cast to the type
 * that branch expects, so a kind paired with a wrong owner type makes emit throw
 * ClassCastException.
 */
class ViewUpdater(@JvmField val kind: Int, @JvmField val owner: Any?) : FlowCollector<Any?> {

	/**
	 * The sheet is used as owner with kind 6, so emitted values take the folder-grouping branch.
	 */
	constructor(sheet: FolderSelectionSheet, scope: CoroutineScope) : this(6, sheet)

	/**
	 * The file list is published first, then its folder grouping goes to the repository's error
	 * flow.
	 */
	suspend fun emitFiles(files: List<PdfFile>) {
		val repo = owner as PdfRepository
		repo.pdfFiles.emit(files)
		repo.error.emit(repo.groupByFolder(files))
	}

	override suspend fun emit(value: Any?) {
		when (kind) {
			// The store's data is read again; a store that has closed throws here.
			0 -> (owner as DataStore<*>).data.first()

			1 -> emitFiles(value as List<PdfFile>)

			2 -> {
				val activity = owner as FolderActivity
				val folders = value as List<Folder>
				// The "folder_path" extra must be present, or !! throws; when no folder matches,
				// the views keep their old text.
				val folder = folders.firstOrNull { it.path == activity.intent.getStringExtra("folder_path")!! }
				if (folder != null) {
					val cnt = folder.pdfCount
					val ends = activity.resources.getString(R.string.files_for_count)
					// A count of 1 gets the "файл" form, 3 gets "файла" and 5 keeps the resource
					// text, giving "3 <text>".
					val newString = if (cnt == 1) ends.replace("файлов", "файл")
					else if (cnt in 2..4) ends.replace("файлов", "файла")
					else ends
					activity.binding.run {
						objectInfo.text = "$cnt $newString"
						title.text = folder.path.fileNameOf()
					}
				}
			}

			3 -> {
				val files = value as List<PdfFile>
				val activity = owner as ImagePrepareActivity
				activity.adapter.dataSet = files.map { it.path }
				activity.binding.apply {
					progressBar.hide()
					// The create button gets its listener only once a file list has arrived.
					createBtn.setOnClickListener(ImagePrepareClickListener(activity, 3))
				}
			}

			4 -> {
				val hasFiles = value as Boolean
				val activity = owner as MainActivity
				val perm = activity.hasStoragePermission()
				activity.binding.apply {
					// The pager and the permission prompt show in turn, while scanFolder follows
					// only the emitted flag.
					viewPager.isVisible = perm
					scanFolder.isVisible = hasFiles
					permContainer.isVisible = !perm
				}
			}

			// A false value is ignored; true re-reads the sort option from preferences.
			5 -> if (value as Boolean) (owner as PdfAdapter).run { sortOption = preferences.sortBy }

			6 -> (owner as FolderSelectionSheet).run {
				val paths = (value as UniqueListWrapper).list as List<String>
				val folders = LinkedHashSet<String>()
				val nameMap = HashMap<String, String>()
				val countMap = HashMap<String, Int>()
				for (path in paths) {
					// "/a/b/x.pdf" gives "/a/b"; a path without '/' is its own folder.
					val dir = path.substringBeforeLast('/')
					folders += dir
					// Each folder keeps the first path seen in it as its cover.
					if (nameMap[dir] == null) nameMap[dir] = path
					countMap[dir] = (countMap[dir] ?: 0) + 1
				}

				// An empty list submits nothing and only collapses the sheet, on the main thread,
				// when it is expanded.
				if (paths.isEmpty()) {
					if (!isExpanded) return@run
					withContext(Dispatchers.Main) { collapse() }
					return@run
				}

				val list = folders.map {
					FolderItem(
						path = it,
						coverPath = nameMap[it] ?: it,
						photoCount = countMap[it] ?: 0
					)
				}.toMutableList()

				// For paths /a/1, /a/2 and /b/3 the list becomes ("", /a/1, 3), (/a, /a/1, 2),
				// (/b, /b/3, 1), with folders kept in first-seen order.
				list.add(0, FolderItem("", paths.first(), paths.size))
				withContext(Dispatchers.Main) { submitFolders(list) }
			}

			7 -> {
				val timerMap = value as Map<*, *>
				val frag = owner as BookmarksFragment
				// A path with no entry gives an empty list, which shows the empty view.
				val list = timerMap[frag.path] as List<Any>? ?: emptyList()
				frag.adapter.value.submit(list)
				frag.binding.emptyView.isVisible = list.isEmpty()
			}

			// keep the first value and stop collecting
			8 -> {
				(owner as Ref.ObjectRef<Any?>).element = value
				// The exception carries this collector, so the first value is in the ref when
				// collection ends.
				throw AbortFlowException(this)
			}

			// Only true triggers notifyChanged.
			9 -> if (value as Boolean) (owner as AllPdfsViewModel).notifyChanged()

			10 -> (owner as () -> Any?).invoke()

			// The emitted value becomes the store's current data.
			else -> (owner as DataStore<Any?>).updateData { value }
		}
	}
}
