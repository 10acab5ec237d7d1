package app.pdf.ui

/**
 * Where CallbackHolder's app-set role registers its observer; the library it stands for is not
 * identified, so it keeps the recovered name.
 */
interface ListenerRegistry {
    fun addListener(listener: Any)
}
