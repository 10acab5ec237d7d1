// Stand-in for the library type that listeners.Listener reads through in the recovered
// app.foreground.DispatchHolder. The library it came from is not identified (no served library has
// it), so it keeps its recovered name.
package app.recyclerdecor

import java.io.EOFException

interface TokenReader {
    @Throws(EOFException::class)
    fun read(s: String): Any?
}
