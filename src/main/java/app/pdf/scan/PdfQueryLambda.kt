/*
 * Bundles many unrelated one-argument callbacks into a single function object, and the id given to
 * the constructor picks which branch runs on each call. The branches cover PDF name and size
 * filters, reading and clearing a pdf_file table through SQLite statements, a password check on a
 * PDF file, kotlinx.serialization helpers for classes and Json elements, and several callbacks
 * that return Unit. No state is kept between calls, and every branch works only on its argument.
 * One instance can therefore be called any number of times, but each argument must match the type
 * its branch casts to.
 */
package app.pdf.scan

import android.graphics.PointF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.quad.PointFSerializer
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.reflect.KClass
import app.data.PdfFile
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.TextPosition
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerOrNull
import security.PasswordEntry

// Several one-argument callbacks share this class; the id picks the one to run.
class PdfQueryLambda(val `$arity`: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to the type it needs, so an argument of any other type throws
     * ClassCastException. The return type differs per branch and ranges from Boolean and
     * collections to Unit.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (`$arity`) {
            0 -> {
                // Accepts a file only when the extension of its name is pdf in any letter case and
                // it holds more than one byte. Scan.PDF with 2 bytes passes, while an empty or
                // one-byte file does not.
                val it: File = p1 as File
                it.extension.lowercase(Locale.ROOT) == "pdf" && it.length() > 1L
            }
            1 -> {
                // Builds one PdfFile per row with its page count (path is NOT NULL in the table).
                val stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("select * from pdf_file")
                try {
                    // Columns are looked up by name, so the column order of select * does not
                    // matter, and a missing column throws before any row is read.
                    val pathIdx: Int = getColumnIndexOrThrow(stmt, "path")
                    val pageCountIdx: Int = getColumnIndexOrThrow(stmt, "page_count")
                    val files: ArrayList<PdfFile> = ArrayList<PdfFile>()
                    while (stmt.step()) {
                        val path: String? = if (stmt.isNull(pathIdx)) null else stmt.getText(pathIdx)
                        // A null path makes the !! throw, which ends the loop, and the finally
                        // block still closes the statement.
                        val file: PdfFile = PdfFile(path!!)
                        // The page_count value is stored in currentPage after being narrowed from
                        // Long to Int.
                        file.currentPage = stmt.getLong(pageCountIdx).toInt()
                        files.add(file)
                    }
                    files
                } finally {
                    stmt.close()
                }
            }
            2 -> {
                // Reads the table the same way as branch 1 and builds a new list on each call.
                val stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("select * from pdf_file")
                try {
                    val pathIdx: Int = getColumnIndexOrThrow(stmt, "path")
                    val pageCountIdx: Int = getColumnIndexOrThrow(stmt, "page_count")
                    val files: ArrayList<PdfFile> = ArrayList<PdfFile>()
                    while (stmt.step()) {
                        val path: String? = if (stmt.isNull(pathIdx)) null else stmt.getText(pathIdx)
                        val file: PdfFile = PdfFile(path!!)
                        file.currentPage = stmt.getLong(pageCountIdx).toInt()
                        files.add(file)
                    }
                    files
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                // Removes every row of pdf_file with a single step. The statement is closed even
                // if stepping throws, and the branch returns Unit.
                val stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("delete from pdf_file")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            4 -> {
                val statement: SQLiteStatement = p1 as SQLiteStatement
                // Runs the given statement one step and returns the Boolean that step reports. The
                // statement is not closed here.
                statement.step()
            }
            5 -> {
                val statement: SQLiteStatement = p1 as SQLiteStatement
                buildSet {
                    while (statement.step()) {
                        // Collects the first column of every row as an Int, and repeated values
                        // collapse, so rows 3, 3, 7 give the set {3, 7}.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            6 -> {
                // The progress dialog's default on-resume step: nothing to do.
                p1 as ProgressDialog
                Unit
            }
            // These Unit branches (7, 8, 10, 12, 13, 23, 25) ignore the argument without casting
            // it, so they accept any value, including null.
            7 -> Unit
            8 -> Unit
            9 -> {
                val file: Sequence<*> = p1 as Sequence<*>
                // Returns a fresh iterator without stepping it, so no element is produced until
                // the caller asks for one.
                file.iterator()
            }
            // A library no-op lambda.
            10 -> Unit
            11 -> {
                val it: Any? = p1
                // True only for a null argument.
                it == null
            }
            12 -> Unit
            13 -> Unit
            14 -> {
                // the argument can never be a valid value, so this callback always fails
                throw NullPointerException()
            }
            15 -> {
                val it: String = p1 as String
                // Checks a name or path string rather than a File and ignores size. With no dot
                // the whole string is compared, so report.Pdf and plain pdf both give true.
                it.substringAfterLast('.').lowercase(Locale.ROOT) == "pdf"
            }
            16 -> {
                // The default centre-item and snap-position callbacks (16, 17) do nothing.
                p1 as Int
                Unit
            }
            17 -> {
                // The cast serves only to reject a non-Int argument with ClassCastException.
                p1 as Int
                Unit
            }
            // passes the argument through unchanged
            18 -> p1
            19 -> {
                val f: PasswordEntry = p1 as PasswordEntry
                val path: String = f.file.toString()
                val pass: String = f.password
                val file: File = File(path)
                val isProtected: Boolean = try {
                    // Opening the file with PdfRenderer is only a probe: the renderer and the
                    // descriptor are both closed at once, and only a SecurityException marks the
                    // file as protected.
                    val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    descriptor.use {
                        PdfRenderer(descriptor).close()
                    }
                    false
                } catch (e: Exception) {
                    // Any other failure, such as a missing or damaged file, counts as not
                    // protected, so the branch then returns false.
                    e is SecurityException
                }
                val opened: Boolean = if (isProtected) {
                    runCatching {
                        // Only for a protected file does PDFBox try the password, keeping its
                        // buffers in main memory. The empty use block just closes the document,
                        // and any exception counts as a failed open.
                        PDDocument.load(file, pass, MemoryUsageSetting.setupMainMemoryOnly()).use { }
                    }.isSuccess
                } else {
                    true
                }
                // true when the file is protected and the given password does not open it
                !opened
            }
            20 -> {
                val it: KClass<*> = p1 as KClass<*>
                // Takes the class's own serializer first and only falls back to a polymorphic one
                // for an interface.
                it.serializerOrNull() ?: (if (it.java.isInterface) PolymorphicSerializer(it) else null)
            }
            21 -> {
                val it: KClass<*> = p1 as KClass<*>
                val serializer = it.serializerOrNull() ?: (if (it.java.isInterface) PolymorphicSerializer(it) else null)
                // Uses the same lookup as branch 20 and wraps the result so it also accepts null.
                // A non-interface class without a serializer yields null instead of a serializer.
                serializer?.nullable
            }
            22 -> {
                val positions: List<*> = p1 as List<*>
                // True when at least one glyph has non-blank text, so an empty list or a list made
                // only of spaces gives false.
                positions.any { !(it as TextPosition).unicode.isBlank() }
            }
            23 -> Unit
            24 -> {
                // Registers PointFSerializer for PointF in the Json configuration.
                (p1 as JsonBuilder).serializersModule = SerializersModule { contextual(PointF::class, PointFSerializer) }
                Unit
            }
            25 -> Unit
            26 -> {
                val d: Double = p1 as Double
                // True for every finite value, since infinities exceed MAX_VALUE and NaN fails
                // every comparison. So 1e308 gives true, while Infinity and NaN give false.
                abs(d) <= Double.MAX_VALUE
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                // Returns only the entry's value and drops its key.
                entry.value
            }
            28 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val annotations: List<Annotation> = emptyList()
                // Adds the five Json element names in this order, each with no annotations and the
                // same last argument. A literal is a primitive.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor, annotations, false)
                builder.element("JsonNull", JsonNull.serializer().descriptor, annotations, false)
                builder.element("JsonLiteral", JsonPrimitive.serializer().descriptor, annotations, false)
                builder.element("JsonObject", JsonObject.serializer().descriptor, annotations, false)
                builder.element("JsonArray", JsonArray.serializer().descriptor, annotations, false)
                Unit
            }
            else -> {
                // Every id not matched above, whether negative or beyond 28, lands here, and the
                // cast assumes a String key and a JsonElement value.
                val e: Map.Entry<String, JsonElement> = p1 as Map.Entry<String, JsonElement>
                val key: String = e.key
                val value: JsonElement = e.value
                // Produces "key:value", where the key is written quoted and the value's toString
                // follows the colon.
                val builder = StringBuilder()
                builder.append(JsonPrimitive(key).toString())
                // For key a and the number 1 the result is "a":1. A string value keeps its own
                // quotes, so key b with text x gives "b":"x".
                builder.append(':').append(value).toString()
            }
        }
    }
}
