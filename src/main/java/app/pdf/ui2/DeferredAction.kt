/*
 * Builds one value on demand each time invoke runs, choosing the branch by kind: a list adapter
 * for a PdfListFragment, a serial descriptor's hash code, a path from an ImageCropFragment's
 * arguments, an object descriptor named kotlin.Unit, or a share of the selected files. Each branch
 * casts target to the type it needs, so a target that doesn't match its kind throws
 * ClassCastException at invoke time. PdfListFragment passes kind 0 to lazy, so its adapter is
 * built once, on first access.
 */
package app.pdf.ui2

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.crop.ImageCropFragment
import app.merge.adapters.PdfListAdapter
import app.selection.SelectionPresenter
import app.util2.BitmapLoader
import app.util2.ShareUtils
import com.easy.apps.pdfreader.R
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.pdf.actions.ActionHandler
import util.readPath

/** Shared deferred producer; [kind] selects what is built from [target]. */
class DeferredAction(val kind: Int, val target: Any) : () -> Any {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = target as PdfListFragment
                val context = fragment.requireContext()
                val scope = fragment.lifecycleScope
                val viewModel = fragment.viewModel.value
                // Reading viewModel.value creates the activity-scoped MergeViewModel if it doesn't
                // exist yet, and the adapter's selection toggles go to its switchSelect.
                return PdfListAdapter(context, scope, viewModel::switchSelect)
            }
            1 -> {
                // A descriptor's cached hash code.
                val descriptor = target as SerialDescriptor
                return descriptor.hashCode()
            }
            2 -> {
                val args = (target as ImageCropFragment).requireArguments()
                val value = readPath(args)
                // The !! throws NullPointerException when readPath returns null for these
                // arguments.
                return value!!
            }
            3 -> {
                // No element descriptors are passed; the builder block runs ActionHandler kind 28
                // on target, with the descriptor builder as receiver.
                return buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    *emptyArray<SerialDescriptor>(),
                    builder = { ActionHandler(28, target).invoke(this) }
                )
            }
            else -> {
                val presenter = target as SelectionPresenter
                val activity = presenter.activity
                val selected: Iterable<String> = presenter.selectionTracker.getCheckedKeys()
                val uris = ArrayList<Uri>()
                // Each checked key is parsed as a Uri string; with no keys nothing is shared, and
                // Unit is still returned.
                for (str in selected) {
                    uris.add(Uri.parse(str))
                }
                if (uris.isNotEmpty()) {
                    // A single file goes through ShareUtils.shareUri; two or more go through a
                    // SEND_MULTIPLE chooser titled with the share string.
                    if (uris.size == 1) {
                        ShareUtils.shareUri(activity, uris.first(), "application/pdf")
                    } else {
                        val intent = Intent()
                        intent.action = "android.intent.action.SEND_MULTIPLE"
                        intent.type = "application/pdf"
                        intent.addFlags(1)
                        val parcelableList = ArrayList<Uri>()
                        for (uri in uris) {
                            // Each Uri is passed through BitmapLoader.toContentUri before it goes
                            // into the stream extra.
                            parcelableList.add(BitmapLoader.toContentUri(uri))
                        }
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", ArrayList(parcelableList))
                        val resources = activity.resources
                        val string = resources.getString(R.string.share)
                        activity.startActivity(Intent.createChooser(intent, string))
                    }
                }
                return Unit
            }
        }
    }
}
