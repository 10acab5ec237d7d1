package app.pdf.scan

import android.graphics.PointF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.util2.pb_2
import app.util2.wa_2
import app.util2.wc_2
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.commons.ui.recycler_center_items.SnapOnScrollListener
import com.easy.apps.commons.ui.recycler_center_items.onCenterItemChanged
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.reflect.KClass
import app.data.PdfFile
import search.TextPosition
import security.PasswordEntry
import wk.z0_2

// Several one-argument callbacks share this class; the id picks the one to run.
class PdfQueryLambda(val `$arity`: Int) : (Any?) -> Any? {
    /**
     * Casts p1 to the type the chosen case expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (`$arity`) {
            0 -> {
                // Accepts a file only if its extension is "pdf" in any case and it is longer than
                // one byte.
                val it: File = p1 as File
                it.extension.lowercase(Locale.ROOT) == "pdf" && it.length() > 1L
            }
            1 -> {
                // Builds one PdfFile per row with its page count; a NULL path column yields a
                // PdfFile with a null path.
                val stmt: l2.c_2 = (p1 as l2.a_2).e0("select * from pdf_file")
                try {
                    val pathIdx: Int = wc_2.c(stmt, "path")
                    val pageCountIdx: Int = wc_2.c(stmt, "page_count")
                    val files: ArrayList<PdfFile> = ArrayList<PdfFile>()
                    while (stmt.s()) {
                        val path: String? = if (stmt.V(pathIdx)) null else stmt.h(pathIdx)
                        val file: PdfFile = PdfFile(path)
                        file.pageCount = stmt.M(pageCountIdx).toInt()
                        files.add(file)
                    }
                    files
                } finally {
                    // Closes the statement whether the row loop finishes or throws.
                    stmt.close()
                }
            }
            2 -> {
                val stmt: l2.c_2 = (p1 as l2.a_2).e0("select * from pdf_file")
                try {
                    val pathIdx: Int = wc_2.c(stmt, "path")
                    val pageCountIdx: Int = wc_2.c(stmt, "page_count")
                    val files: ArrayList<PdfFile> = ArrayList<PdfFile>()
                    while (stmt.s()) {
                        val path: String? = if (stmt.V(pathIdx)) null else stmt.h(pathIdx)
                        val file: PdfFile = PdfFile(path)
                        file.pageCount = stmt.M(pageCountIdx).toInt()
                        files.add(file)
                    }
                    files
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                // A single step runs the delete over the whole table; nothing is returned.
                val stmt: l2.c_2 = (p1 as l2.a_2).e0("delete from pdf_file")
                try {
                    stmt.s()
                } finally {
                    stmt.close()
                }
                Unit
            }
            4 -> {
                val statement: l2.c_2 = p1 as l2.c_2
                statement.s()
            }
            5 -> {
                val statement: l2.c_2 = p1 as l2.c_2
                // Collects the first column as Int, so repeated values appear once.
                buildSet {
                    while (statement.s()) {
                        add(statement.M(0).toInt())
                    }
                }
            }
            6 -> {
                val it: ProgressDialog = p1 as ProgressDialog
                ProgressDialog.setUp(it)
            }
            7 -> Unit
            8 -> Unit
            9 -> {
                val file: Sequence<*> = p1 as Sequence<*>
                file.iterator()
            }
            10 -> d.g_2.g.invoke()
            11 -> {
                val it: Any? = p1
                // True only for a null argument.
                it == null
            }
            12 -> Unit
            13 -> Unit
            14 -> {
                a0.k_2.C(p1)
                // the argument can never be a valid value, so this callback always fails
                throw NullPointerException()
            }
            15 -> {
                val it: String = p1 as String
                // With no dot the whole string is compared, so "PDF" matches, while "a.pdf.txt"
                // does not.
                it.substringAfterLast('.').lowercase(Locale.ROOT) == "pdf"
            }
            16 -> {
                val position: Int = p1 as Int
                onCenterItemChanged(position)
            }
            17 -> {
                val position: Int = p1 as Int
                SnapOnScrollListener.onSnapPositionChanged(position)
            }
            // passes the argument through unchanged
            18 -> p1
            19 -> {
                val f: PasswordEntry = p1 as PasswordEntry
                val path: String = f.file.toString()
                val pass: String = f.password
                val file: File = File(path)
                // PdfRenderer signals a password-protected document with SecurityException; any
                // other failure counts as not protected.
                val isProtected: Boolean = try {
                    val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, 268435456)
                    PdfRenderer(descriptor)
                    false
                } catch (e: Exception) {
                    e is SecurityException
                }
                val opened: Boolean = if (isProtected) {
                    // A file counts as opened when the password call returns without throwing.
                    runCatching {
                        le.a_2.j(file, pass, he.a_2(true, false, -1L, -1L)).use { }
                    }.isSuccess
                } else {
                    // Unprotected files need no password check.
                    true
                }
                // true when the file is protected and the given password does not open it
                !opened
            }
            20 -> {
                val it: KClass<*> = p1 as KClass<*>
                // Takes wa_2.c's result first and only falls back to sk.d_2 when z0_2.g accepts
                // the class.
                wa_2.c(it) ?: (if (z0_2.g(it)) sk.d_2(it) else null)
            }
            21 -> {
                val it: KClass<*> = p1 as KClass<*>
                val serializer = wa_2.c(it) ?: (if (z0_2.g(it)) sk.d_2(it) else null)
                if (serializer != null) pb_2.a(serializer) else null
            }
            22 -> {
                val positions: List<*> = p1 as List<*>
                // True if at least one position has non-blank text; an empty list gives false.
                positions.any { !(it as TextPosition).text.isBlank() }
            }
            23 -> Unit
            24 -> {
                val it: xk.i = p1 as xk.i
                val obj: l8.n_2 = l8.n_2()
                val klass: KClass<PointF> = PointF::class
                val c: zk.a_2 = zk.a_2()
                val b_2: HashMap<Any?, Any?> = obj.b as HashMap<Any?, Any?>
                // Re-registering PointF is allowed only when the existing entry equals the new
                // one; otherwise this throws.
                val b_2_klass = b_2[klass] as zk.c_2?
                if (b_2_klass != null && b_2_klass != c) {
                    throw zk.d_2("Contextual serializer or serializer provider for $klass already registered in this module")
                }
                b_2[klass] = c
                if (z0_2.g(klass)) {
                    obj.a = true
                }
                // Replaces it.q with a new l8.n_2 built from the maps just updated.
                it.q = l8.n_2(
                    obj.b as HashMap<Any?, Any?>,
                    obj.c as HashMap<Any?, Any?>,
                    obj.d as HashMap<Any?, Any?>,
                    obj.e as HashMap<Any?, Any?>,
                    obj.f as HashMap<Any?, Any?>,
                    obj.a,
                )
                Unit
            }
            25 -> Unit
            26 -> {
                val d: Double = p1 as Double
                // False for NaN and both infinities, since those comparisons fail; every finite
                // value passes.
                abs(d) <= Double.MAX_VALUE
            }
            27 -> {
                val entry: fj.i = p1 as fj.i
                entry.c
            }
            28 -> {
                val builder: uk.a_2 = p1 as uk.a_2
                val annotations: List<Annotation> = emptyList()
                // Adds the five Json element names in this order, each with no annotations and the
                // same last argument.
                builder.a("JsonPrimitive", xk.q_2(a5.b_2(9)), annotations, false)
                builder.a("JsonNull", xk.q_2(a5.b_2(10)), annotations, false)
                builder.a("JsonLiteral", xk.q_2(a5.b_2(11)), annotations, false)
                builder.a("JsonObject", xk.q_2(a5.b_2(12)), annotations, false)
                builder.a("JsonArray", xk.q_2(a5.b_2(13)), annotations, false)
                Unit
            }
            else -> {
                val e: Map.Entry<String, xk.n_2> = p1 as Map.Entry<String, xk.n_2>
                val key: String = e.key
                val value: xk.n_2 = e.value
                // Produces "key:value", where yk.j0_2.a writes the key and the value's toString
                // follows the colon.
                val builder = StringBuilder()
                yk.j0_2.a(key, builder)
                builder.append(':').append(value).toString()
            }
        }
    }
}
