/*
 * A callback with two roles chosen by kind. Kind 0 takes the picked URIs and opens only the first
 * one. It opens it as a PdfFile when the URI resolves to a file path, and otherwise by starting
 * PdfActivity with the URI and a from_app flag. Other kinds require a Bundle argument but do not
 * read it. They launch a single-file PDF content picker through the activity's action handler, and
 * if launching fails they show a toast and give the handler's picker callback an empty list.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.data.PdfFile
import app.util2.ToastUtils
import util.resolvePath
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity

class PdfPickerCallback(
    private val host: PdfBaseActivity<*>,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(
        p1: Any?
    ): Any {
        when (kind) {
            0 -> {
                // An empty list leaves nothing to open, so the call does nothing.
                val uriList = p1 as List<*>

                (uriList.firstOrNull() as Uri?)?.let { uri ->
                    val filePathOrNull = uri.resolvePath()
                    if (filePathOrNull != null) {
                        host.openPdf(PdfFile(filePathOrNull))
                    } else {
                        val documentPickerIntent = Intent(host, PdfActivity::class.java).apply {
                            data = uri
                            putExtra("from_app", true)
                        }
                        host.startActivity(documentPickerIntent)
                    }
                }
            }

            else -> {
                p1 as Bundle

                val pickerState = host.actionHandler
                // called with an empty list when no picker could be opened
                val onPickerFailed = pickerState.pickerCallback as PdfPickerCallback
                val activity = pickerState.activity as PdfBaseActivity<*>
                try {
                    // A null launcher throws here and is handled by the general catch below, which
                    // shows the exception's message.
                    val launcher = pickerState.launcher!!
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "application/pdf"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    launcher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    // Reached when no installed app can handle ACTION_GET_CONTENT for this PDF
                    // type.
                    ToastUtils.fromRes(activity, R.string.no_app_found).show()
                    onPickerFailed.invoke(emptyList<Uri>())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.fromText(activity, e.message.toString()).show()
                    onPickerFailed.invoke(emptyList<Uri>())
                }
            }
        }
        return Unit
    }
}
