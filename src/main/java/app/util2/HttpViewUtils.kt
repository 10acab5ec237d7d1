/*
 * Holds a child-view search, plus a parser that turns an HTTP/1.x or ICY status line into okhttp's
 * StatusLine and throws ProtocolException on any malformed input.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import java.net.ProtocolException

object HttpViewUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(view: View, id: Int): T? {
        // Only the children's subtrees are searched, never view itself. A view that is not a
        // ViewGroup yields null, and the cast to T is unchecked, so a wrong type fails at the
        // caller.
        if (view !is ViewGroup) return null
        val count = view.childCount
        for (i in 0 until count) {
            val found = view.getChildAt(i).findViewById<View>(id)
            if (found != null) return found as T
        }
        return null
    }

    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): StatusLine {
        val version: Protocol
        val codeStart: Int
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: " + statusLine)
            } else {
                // Index 7 holds the minor version digit in "HTTP/1.x ". Only 0 and 1 are accepted,
                // and the code then starts at index 9.
                val httpMinorVersion = statusLine[7] - '0'
                codeStart = 9
                version = when (httpMinorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: " + statusLine)
                }
            }
        } else if (statusLine.startsWith("ICY ")) {
            // ICY responses, as in "ICY 200 OK", are treated as HTTP/1.0 with the code at index 4.
            version = Protocol.HTTP_1_0
            codeStart = 4
        } else {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }

        if (statusLine.length < codeStart + 3) {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }

        val code: Int
        try {
            code = statusLine.substring(codeStart, codeStart + 3).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }

        var message = ""
        // For example, "HTTP/1.1 200 OK" yields code 200 and message "OK", and "HTTP/1.1 200"
        // yields an empty message, while "HTTP/1.1 200OK" throws.
        if (statusLine.length > codeStart + 3) {
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            message = statusLine.substring(codeStart + 4)
        }

        return StatusLine(version, code, message)
    }
}
