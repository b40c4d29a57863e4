/*
 * Colors parts of a text field's display without changing its characters. The letter after the
 * first " g" gets gramColor, and everything from the next "(" to the end gets parenColor, both at
 * 14 sp. The text is appended unchanged, so OffsetMapping.Identity keeps cursor positions aligned.
 */
package app.calendar.pager2

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.graphics.Color

class GramVisualTransformation(
    val gramColor: Long,
    val parenColor: Long,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val t = text.text
        val gIndex = t.indexOf(" g")
        // The search for "(" starts at the " g" match, or at 0 when there is none. For "120 g
        // (30%)", gIndex is 3, so "g" is styled at 4..5 and "(30%)" at 6..11.
        val parenIndex = t.indexOf("(", gIndex.takeIf { it >= 0 } ?: 0)

        val out = AnnotatedString.Builder()
        out.append(t)

        if (gIndex >= 0) {
            // content wrapped between start (inclusive) and end (exclusive)
            val start = gIndex + 1
            val end = gIndex + 2
            // ensure section is within bounds
            val safeEnd = end.coerceAtMost(t.length)
            out.addStyle(SpanStyle(Color(gramColor.toULong()), 14.sp), start, safeEnd)
        }
        if (parenIndex >= 0) {
            out.addStyle(SpanStyle(Color(parenColor.toULong()), 14.sp), parenIndex, t.length)
        }

        val transformed = out.toAnnotatedString()
        return TransformedText(transformed, OffsetMapping.Identity)
    }
}
