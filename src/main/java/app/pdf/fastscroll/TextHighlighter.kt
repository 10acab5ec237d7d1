/*
 * Colors the first case-insensitive match of a query inside a text view's string, and holds a
 * shared coordinate buffer.
 */
package app.pdf.fastscroll

import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.appcompat.widget.AppCompatTextView

import com.easy.apps.pdfreader.R

object TextHighlighter {
    @JvmStatic
    fun highlightText(
        textView: AppCompatTextView,
        textStr: String,
        ht: String
    ) {
        // A blank query sets the plain text, clearing any earlier highlight.
        if(ht.isBlank()) {
            textView.text = textStr
            return
        }

        if(!textStr.isBlank() && !ht.isBlank()) {
            if(textStr.contains(ht, ignoreCase = true)){
                val lowercasedText = textStr.lowercase()
                val lowercasedQuery = ht.lowercase()
                val startIndex = lowercasedText.indexOf(lowercasedQuery)
                // endIndex is inclusive, hence the +1 for the span end; e.g. "Report.pdf" with
                // "port" gives start 2 and end 5, so the span covers 2 until 6. The bounds check
                // covers lowercase() changing the string's length.
                val endIndex = startIndex + ht.lastIndex

                if (startIndex >= 0 && endIndex <= textStr.lastIndex) {
                    val spannableStringBuilder = SpannableString(textStr)
                    val colorSpan = ForegroundColorSpan(textView.context.getColor(R.color.color_primary))

                    spannableStringBuilder.setSpan(
                        colorSpan,
                        startIndex,
                        endIndex + 1,
                        0
                    )

                    textView.text = spannableStringBuilder
                } else {
                    textView.text = textStr
                }
            }else{
                textView.text = textStr
            }
        }
    }


    @JvmField
    val locationBuffer = IntArray(2)
}
