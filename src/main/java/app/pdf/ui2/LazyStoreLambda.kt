package app.pdf.ui2

import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Provider

class LazyStoreLambda(
    val kind: Int,
    val source: Any
) : () -> Any {
    /**
     * Kind 0 expects a PdfListOwnerLambda. Any other kind expects a Provider of a Lazy. A source of
     * the wrong type fails the cast.
     */
    override fun invoke(): Any {
        return if (kind == 0) {
            (source as PdfListOwnerLambda<*>).invoke() as ViewModelStoreOwner
        } else {
            ((source as Provider<*>).get() as Lazy<*>).value!!
        }
    }
}
