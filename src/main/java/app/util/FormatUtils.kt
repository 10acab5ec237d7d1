/*
 * Copies and rewrites a JSONArray through a lambda, and builds a fixed null-reference message with
 * lenient argument formatting.
 */
package app.util

import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray

object FormatUtils {

    /**
     * Copies the elements into a mutable list, lets l change it, and returns a new JSONArray built
     * from that list. The receiver keeps its elements.
     */
    fun JSONArray.mapJsonArray(l: (MutableList<Any>) -> Unit): JSONArray {
        val list = List(length()) { get(it) }.toMutableList()
        l.invoke(list)
        return JSONArray(list)
    }

    /**
     * Builds the null-reference message in the manner of Guava's lenient format; arguments
     * without a placeholder are appended in square brackets.
     */
    fun formatMessage(vararg r: Any?): String {
        // The vararg array is overwritten in place with each argument's string form.
        @Suppress("UNCHECKED_CAST")
        val args = r as Array<Any?>
        for (i in args.indices) {
            val o = args[i]
            args[i] = if (o == null) {
                "null"
            } else {
                try {
                    o.toString()
                } catch (e: Exception) {
                    // A toString that throws is logged and replaced by the class name, @ and the
                    // hex identity hash, wrapped as <name@hash threw ExceptionClass>.
                    val s = o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $s", e)
                    "<" + s + " threw " + e.javaClass.name + ">"
                }
            }
        }
        val builder = StringBuilder(args.size * 16 + 29)
        var i = 0
        var start = 0
        while (i < args.size) {
            // The template has no %s, so this loop never appends an argument and every argument
            // goes into the bracket list. For example, ("x", null) gives expected a non-null
            // reference [x, null].
            val index = "expected a non-null reference".indexOf("%s", start)
            if (index == -1) {
                break
            }
            builder.append("expected a non-null reference", start, index)
            builder.append(args[i])
            start = index + 2
            i++
        }
        builder.append("expected a non-null reference", start, 29)
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i])
            for (j in i + 1 until args.size) {
                builder.append(", ")
                builder.append(args[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }


}
