// Stand-in for a library interface that the recovered app.foreground.DispatchHolder implements: a
// lookup by name that reads through a TokenReader. The library it came from is not identified (no
// served library has it), so it keeps its recovered name.
package listeners

interface Listener {
    fun getFragment(s: String): Any?
}
