package app.widget

// Page listeners of a library whose recovered code (CallbackHolder) implements them with empty
// bodies; the library is not identified, so they keep the recovered names.

interface SelectionListener {
    fun onSelected(position: Int)
}

interface ScrollListener {
    fun onScrolled(position: Int, offset: Float)

    fun onStateChanged(state: Int)
}
