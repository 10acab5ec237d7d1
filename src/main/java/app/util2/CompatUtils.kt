/*
 * Holds two unrelated extension helpers. One checks an SSLSession's cipher suite and protocol,
 * then packs them with its local and peer certificate lists into an l_2. The other walks a view
 * tree depth first, visiting children before their parent, and passes each view to the ViewVisitor
 * method for its widget type.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import app.widget.ContainerLayout
import app.widget.GroupFrame
import app.widget.GroupGrid
import app.widget.GroupList
import app.widget.GroupPager
import app.widget.GroupRow
import app.widget.GroupScroll
import app.widget.GroupStack
import app.widget.GroupSwitch
import app.widget.LeafButton
import app.widget.LeafCheck
import app.widget.LeafImage
import app.widget.LeafProgress
import app.widget.LeafRating
import app.widget.LeafSeek
import app.widget.LeafSpinner
import app.widget.LeafText
import app.widget.LeafWebView
import truetype.a0_2
import truetype.f_2
import truetype.l_2
import dl.a_2
import java.io.IOException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * Throws IOException when the session reports a null cipher suite or the protocol NONE, and throws
 * IllegalStateException from checkNotNull when either value is missing.
 */
@Throws(IOException::class)
fun SSLSession.handshake(): l_2 {
    val peerCertificates: List<Certificate>
    val localCertificates: List<Certificate>

    val cipherSuiteString = checkNotNull(cipherSuite) { "cipherSuite == null" }
    // Both the SSL_ and TLS_ spellings of the null suite are rejected, because JSSE reports this
    // value when no suite was negotiated.
    if ("SSL_NULL_WITH_NULL_NULL" == cipherSuiteString || "TLS_NULL_WITH_NULL_NULL" == cipherSuiteString) {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = f_2.b.c(cipherSuiteString)

    val tlsVersionString = checkNotNull(protocol) { "tlsVersion == null" }
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = a0_2.a(tlsVersionString)

    // An unverified peer throws SSLPeerUnverifiedException, and that case becomes an empty list
    // rather than a failure.
    peerCertificates = try {
        this.peerCertificates.let { if (it != null) a_2.j(*it) else emptyList() }
    } catch (ignored: SSLPeerUnverifiedException) {
        emptyList()
    }

    // A null array, meaning no local certificates were sent, becomes an empty list.
    localCertificates = this.localCertificates.let { if (it != null) a_2.j(*it) else emptyList() }

    // The peer list is already computed here, so the lambda only returns it.
    return l_2(tlsVersion, cipherSuite, localCertificates, { peerCertificates })
}

/**
 * Containers recurse into their children through the androidx ViewGroup iterator before visiting
 * themselves. Scroll, pager, switch and web view widgets get dedicated visitor methods, and the
 * other listed widgets go to the visit overloads.
 */
fun ViewVisitor.visitViews(view: View) {
    when(view) {
        is ContainerLayout -> { for (child in view) visitViews(child); visit(view) }
        is GroupFrame -> { for (child in view) visitViews(child); visit(view) }
        is GroupRow -> { for (child in view) visitViews(child); visit(view) }
        is GroupStack -> { for (child in view) visitViews(child); visit(view) }
        is GroupScroll -> { for (child in view) visitViews(child); visitScroll(view) }
        is GroupPager -> { for (child in view) visitViews(child); visitPager(view) }
        is GroupList -> { for (child in view) visitViews(child); visit(view) }
        is GroupGrid -> { for (child in view) visitViews(child); visit(view) }
        is GroupSwitch -> { for (child in view) visitViews(child); visitSwitch(view) }
        is LeafImage -> visit(view)
        is LeafText -> visit(view)
        is LeafButton -> visit(view)
        is LeafCheck -> visit(view)
        is LeafSeek -> visit(view)
        is LeafProgress -> visit(view)
        is LeafSpinner -> visit(view)
        is LeafWebView -> visitWebView(view)
        is LeafRating -> visit(view)
        else -> {
            // Unlisted views recurse only if they are ViewGroups, and then reach the generic
            // visitView.
            if(view is ViewGroup) for (child in view) visitViews(child)
            visitView(view)
        }
    }
}
