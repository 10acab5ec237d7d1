package app.util2

import android.content.Context

/** Hilt's fragment getContext() fix flag; with no @DisableFragmentGetContextFix binding it is off. */
object FragmentContextKt {
    @JvmStatic
    fun isFragmentContextFixEnabled(context: Context?): Boolean = false
}
