package app.util2

import android.app.Application
import android.content.Context

/** The application context, set once when the app starts. */
object AppContext {
    @JvmStatic
    lateinit var context: Application

    @JvmStatic
    fun context(): Context = context

    @JvmStatic
    fun get(): Context = context

    @JvmStatic
    fun getInstance(): Context = context
}

/** A system service from the application context, by name (e.g. "window"). */
fun systemService(name: String): Any = AppContext.context.getSystemService(name)
