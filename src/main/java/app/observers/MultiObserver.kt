package app.observers

/**
 * The observer CallbackHolder's app-set role registers (kind 1, target: that holder); its callback
 * is not in the recovered code.
 */
class MultiObserver(@JvmField val kind: Int, @JvmField val target: Any?)
