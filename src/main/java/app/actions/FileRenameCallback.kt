/*
 * One function object whose behaviour is chosen by kind: kind 0 renames the path held by a
 * PopupMenuState, kind 1 handles that rename's outcome, and any other kind stores a new quad on a
 * crop image. Kind 0 builds the state from the activity, folder and name, and wraps the outer
 * callback in a kind-1 instance. That instance passes the new path to the callback and shows a
 * folder-renamed toast on true, and does nothing on false. The move itself runs on the caller's
 * thread, while the follow-up ForegroundAction runs on a new thread.
 */
package app.actions

import actions.ActionRunnable
import app.crop.CropImagesViewModel
import app.data.Folder
import app.foreground.ForegroundAction
import app.pdf.scan.PdfCallback
import app.scanner.PopupMenuState
import app.serialization.CropImage
import app.serialization.Quad
import app.task2.CannotRenameToast
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import com.google.android.gms.internal.measurement.v3
import java.io.File
import kotlin.concurrent.thread

class FileRenameCallback(
    private val arg: Any?,
    private val extra: Any?,
    private val callback: Any?,
    private val kind: Int
) : (Any?) -> Any {

    constructor(
        callback: (Any?) -> Any?,
        extra: PopupMenuState,
        arg: PdfBaseActivity<*>
    ) : this(arg, extra, callback, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                val name = p1 as String
                val folder = extra as Folder
                val activity = arg as PdfBaseActivity<*>
                val state = PopupMenuState(activity, folder, name)
                val onRenamed = FileRenameCallback(callback as (Any?) -> Any?, state, activity)
                val newPath = state.newPath as String
                // An existing target stops the rename: the kind-27 action runs on the UI thread,
                // and onRenamed gets false, so the outer callback is never called.
                if (File(newPath).exists()) {
                    activity.runOnUiThread(ActionRunnable(27, state))
                    onRenamed.invoke(false)
                } else {
                    // From here on, outcomes go through this kind-12 PdfCallback, which holds
                    // onRenamed.
                    val onResult = PdfCallback(state, 12, onRenamed)
                    val oldPath = state.oldPath as String
                    val file = File(oldPath)
                    val targetFile = File(newPath)
                    // the file is moved through a temporary file
                    val tempFile = try {
                        v3.temporarySibling(file)
                    } catch (e: Exception) {
                        activity.runOnUiThread(CannotRenameToast(activity, 0))
                        onResult.invoke(false)
                        null
                    }
                    if (tempFile != null) {
                        // The second rename is tried even when the first fails, and both must
                        // succeed.
                        val renamed = file.renameTo(tempFile)
                        val renamedAgain = tempFile.renameTo(targetFile)
                        if (renamed && renamedAgain) {
                            onResult.invoke(true)
                            // Starts only after success has been reported, so onResult is not held
                            // up by this work.
                            thread { ForegroundAction(targetFile, activity, oldPath, newPath, 1).invoke() }
                        } else {
                            // If only the first step worked, the file is moved back from the
                            // temporary name to its old path.
                            if (renamed && !renamedAgain) tempFile.renameTo(file)
                            activity.runOnUiThread(CannotRenameToast(activity, 1))
                            onResult.invoke(false)
                        }
                    }
                }
            }

            1 -> if (p1 as Boolean) {

                (callback as (Any?) -> Any?).invoke((extra as PopupMenuState).newPath as String)

                ToastUtils.fromRes(arg as PdfBaseActivity<*>, R.string.folder_renamed).show()
            }

            else -> {
                // For other kinds, arg is the map key, extra the quad and callback the view model;
                // a key missing from the map writes nothing.
                val map = p1 as Map<*, *>
                val key = arg as String
                val cropImage = map[key] as CropImage?
                if (cropImage != null) {
                    cropImage.quad = extra as Quad
                    (callback as CropImagesViewModel).prefs.write(cropImage, key)
                }
            }
        }
        return Unit
    }
}
