package app.pdf.ui2

import androidx.lifecycle.ViewModelStoreOwner
import app.inject.InstanceProvider
import app.inject.ProvidedValue

class LazyStoreLambda(
    val kind: Int,
    val source: Any
) : () -> Any {
    /**
     * Kind 0 expects a PdfListOwnerLambda. Any other kind expects an InstanceProvider. A source of
     * the wrong type fails the cast.
     */
    override fun invoke(): Any {
        return if (kind == 0) {
            (source as PdfListOwnerLambda<*>).invoke() as ViewModelStoreOwner
        } else {
            ((source as InstanceProvider<*>).get() as ProvidedValue).value
        }
    }
}
