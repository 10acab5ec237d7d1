package app.defaults

/**
 * The default CallbackHolder kind 18 starts from (wrapped in MultiCallback kind 22); no members are
 * used.
 */
object DefaultProvider
