package app.ui.tasks

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.graphics.Paint
import android.os.CancellationSignal
import app.util2.AppContext
import com.easy.apps.pdfreader.R
import domain.data.SortMode
import java.lang.reflect.Method
import xk.c0_2
import xk.f0_2
import xk.h
import xk.u_2
import xk.x_2

// Lazily evaluated values, selected by kind.
class SwitchSupplier(val kind: Int) : () -> Any?
{
    /**
     * Each call evaluates again, so kinds 6 to 8 return a new Paint every time; any kind above 13
     * or below 0 falls through to the else branch.
     */
    override fun invoke(): Any? = when (kind)
    {
        0 -> Unit
        1 -> sk.a_2("com.easy.apps.commons.data.SortBy", SortMode.values())
        2 -> true
        3 -> com.bumptech.glide.b_2.c(AppContext.get())
        // Hidden SQLiteDatabase API, null when unavailable
        4 -> try
        {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }
        catch (e: Throwable)
        {
            null
        }
        // Yields null without a lookup when the Method held by n2.c_2.e is absent; any reflection
        // failure also yields null.
        5 -> try
        {
            ((n2.c_2.e as Lazy<*>).value as Method?)?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Int::class.java,
                SQLiteTransactionListener::class.java,
                Int::class.java,
                CancellationSignal::class.java
            )
        }
        catch (e: Throwable)
        {
            null
        }
        6 -> Paint().apply {
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        7 -> Paint().apply {
            strokeJoin = Paint.Join.MITER
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
            color = AppContext.get().getColor(R.color.light_blue_400)
            // 75 of 255 is about 29% opacity, so the fill stays see-through.
            alpha = 75
        }
        8 -> Paint().apply {
            style = Paint.Style.FILL
            color = AppContext.get().getColor(R.color.light_blue_600)
        }
        9 -> f0_2.b
        10 -> x_2.b
        11 -> u_2.b
        12 -> c0_2.b
        13 -> h.b
        else -> gj.r_2.b
    }
}
