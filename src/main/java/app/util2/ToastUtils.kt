/*
 * Builds short-duration toasts from a CharSequence or a string resource id without showing them,
 * so the caller must call show on the returned Toast.
 */
package app.util2

import android.content.Context
import android.widget.Toast

/** Short toasts. The recovered callers name the same two calls several ways. */
object ToastUtils {
    /**
     * Every alias below delegates to one of these two overloads, so a change of duration here
     * applies to all of them.
     */
    @JvmStatic fun makeText(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    @JvmStatic fun makeText(context: Context, resId: Int): Toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)

    @JvmStatic fun fromText(context: Context, text: CharSequence) = makeText(context, text)
    @JvmStatic fun textToast(context: Context, text: CharSequence) = makeText(context, text)
    @JvmStatic fun fromRes(context: Context, resId: Int) = makeText(context, resId)
    @JvmStatic fun fromResource(context: Context, resId: Int) = makeText(context, resId)
    @JvmStatic fun make(context: Context, resId: Int) = makeText(context, resId)
    @JvmStatic fun makeToast(context: Context, resId: Int) = makeText(context, resId)
    @JvmStatic fun resToast(context: Context, resId: Int) = makeText(context, resId)
    @JvmStatic fun error(context: Context, resId: Int) = makeText(context, resId)
}
