/*
 * Shows a text field's value with a trailing suffix in its own colour, styling the leading part by
 * whether it equals the "- -" placeholder. filter keeps the text before finalSuffix, appends
 * finalSuffix, and uses OffsetMapping.Identity between input and output.
 */
package zalretec

import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class SuffixVisualTransformation(
    val finalSuffix: String,
    val dashFontWeight: FontWeight?,
    val dashColor: Color,
    val defaultColor: Color,
    val suffixColor: Color
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val suffix = finalSuffix
        val textOutPut = text.text
        // Text before the suffix, or the whole text when the suffix is missing
        val result = textOutPut.substringBefore(suffix, textOutPut)
        val builder = AnnotatedString.Builder()
        // The "- -" placeholder gets dashFontWeight, dashColor and -1 sp letter spacing, which
        // draws the dashes closer together; any other text takes only defaultColor.
        val styleIndex = builder.pushStyle(
            if (result == "- -") {
                SpanStyle(
                    fontWeight = dashFontWeight,
                    color = dashColor,
                    letterSpacing = (-1).sp
                )
            } else {
                SpanStyle(
                    color = defaultColor
                )
            }
        )
        try {
            builder.append(result)
        } finally {
            // Popping by the index returned from pushStyle ends the first span before the suffix
            // is appended, so the two styles never overlap.
            builder.pop(styleIndex)
        }
        val suffixIndex = builder.pushStyle(
            SpanStyle(
                color = suffixColor
            )
        )
        try {
            // Example: "72 cm" with suffix " cm" splits into "72" and " cm"; text that lacks the
            // suffix is kept whole and the suffix is still appended.
            builder.append(suffix)
        } finally {
            builder.pop(suffixIndex)
        }
        return TransformedText(builder.toAnnotatedString(), OffsetMapping.Identity)
    }

}
