/*
 * Maps an integer kind to a constant or a freshly built object: a serializer, a Glide request
 * manager, hidden SQLiteDatabase methods found by reflection, preset Paints and JSON element
 * descriptors. Kind 5 looks in the return type of the kind 4 method for a beginTransaction taking
 * an int, a listener, an int and a CancellationSignal. Nothing is cached, so each invoke repeats
 * the reflection and builds new Paints. Kinds outside 0–13, negatives included, yield an empty
 * list.
 */
package app.ui.tasks

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.graphics.Paint
import android.os.CancellationSignal
import app.util2.AppContext
import com.easy.apps.pdfreader.R
import app.pdf.scan.SortOption
import com.bumptech.glide.Glide
import java.lang.reflect.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Lazily evaluated values, selected by kind.
class SwitchSupplier(val kind: Int) : () -> Any?
{
    override fun invoke(): Any? = when (kind)
    {
        0 -> Unit
        1 -> SortOption.serializer()
        2 -> true
        3 -> Glide.with(AppContext.get())
        // Hidden SQLiteDatabase API, null when unavailable
        4 -> try
        {
            // isAccessible is set so the non-public method can later be invoked through
            // reflection.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }
        catch (e: Throwable)
        {
            null
        }
        // Yields null without a lookup when the Method of kind 4 is absent; any reflection failure
        // also yields null.
        5 -> try
        {
            (SwitchSupplier(4)() as Method?)?.returnType?.getDeclaredMethod(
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
        // Round joins and caps in stroke style draw outlines with smooth corners and line ends.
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
            // alpha is set after color because setting the colour also replaces the alpha; 75 of
            // 255 leaves the fill about 29% opaque.
            alpha = 75
        }
        8 -> Paint().apply {
            style = Paint.Style.FILL
            // No alpha is set here, so the paint keeps whatever alpha the colour resource carries.
            color = AppContext.get().getColor(R.color.light_blue_600)
        }
        // Element descriptors of JsonElement: primitive, null, literal (a primitive), object, array.
        9 -> JsonPrimitive.serializer().descriptor
        10 -> JsonNull.serializer().descriptor
        11 -> JsonPrimitive.serializer().descriptor
        12 -> JsonObject.serializer().descriptor
        13 -> JsonArray.serializer().descriptor
        else -> emptyList<Any?>()
    }
}
