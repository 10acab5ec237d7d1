/*
 * Wraps one of several delegates as a LiveData Observer, with kind choosing where onChanged sends
 * each value: to an ActionHandler, PdfCallback or PdfActivityHandler invoke, to
 * MergeActivity.updateContinueButton, or to RecyclerAdapter.submit. Through FunctionAdapter,
 * equality and hashing follow the wrapped function rather than the adapter, so a second adapter
 * around the same delegate counts as the same observer.
 */
package app.pdf.actions

import androidx.lifecycle.Observer
import app.actions.PdfActivityHandler
import com.easy.apps.commons.ui.RecyclerAdapter
import items.MergeFileItem
import app.pdf.scan.PdfCallback
import com.easy.apps.tools.merge.MergeActivity
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val kind: Int, val delegate: Any) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0, 1 -> delegate as ActionHandler
            2 -> delegate as PdfCallback
            3 -> delegate as PdfActivityHandler
            4 -> delegate as PdfCallback
            5 -> (delegate as MergeActivity)::updateContinueButton
            else -> (delegate as RecyclerAdapter<*, Any?>)::submit
        }

    override fun onChanged(t: Any?) {
        when (kind) {
            0, 1 -> (delegate as ActionHandler).invoke(t)
            2 -> (delegate as PdfCallback).invoke(t)
            3 -> (delegate as PdfActivityHandler).invoke(t)
            4 -> (delegate as PdfCallback).invoke(t)
            5 -> (delegate as MergeActivity).updateContinueButton(t as Collection<MergeFileItem>)
            else -> (delegate as RecyclerAdapter<*, Any?>).submit(t as List<Any?>)
        }
    }

    override fun equals(other: Any?) =
        when (kind) {
            0, 1 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            2, 4 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
        }

    /**
     * Kinds 5 and above hash the bound method reference, which Kotlin compares by receiver and
     * method, so two adapters over one MergeActivity still match.
     */
    override fun hashCode() =
        when (kind) {
            0, 1, 2, 3, 4 -> delegate.hashCode()
            else -> getFunctionDelegate().hashCode()
        }
}
