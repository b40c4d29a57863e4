package zalretec

import d2.D_2
import d2.G_2
import d2.p_2
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class SuffixVisualTransformation(
    val finalSuffix: String,
    val dashFontWeight: Long,
    val dashColor: Long,
    val defaultColor: Long,
    val suffixColor: Long
) : G_2 {
    override fun a(text: AnnotatedString): D_2 {
        val suffix = finalSuffix
        val textOutPut = text.b
        // Text before the suffix, or the whole text when the suffix is missing
        val result = textOutPut.substringBefore(suffix, textOutPut)
        val builder = AnnotatedString.Builder()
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
        // Each pushed style is popped in finally so the builder stays balanced if appending
        // throws.
        try {
            builder.append(result)
        } finally {
            builder.pop(styleIndex)
        }
        val suffixIndex = builder.pushStyle(
            SpanStyle(
                color = suffixColor
            )
        )
        try {
            builder.append(suffix)
        } finally {
            builder.pop(suffixIndex)
        }
        // The identity offset mapping is used even though the suffix lengthens the shown text.
        return D_2(builder.toAnnotatedString(), p_2.a)
    }

}
