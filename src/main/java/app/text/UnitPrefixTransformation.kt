package app.text

import Y1.AnnotatedString
import Y1.buildAnnotatedString
import app.adapter.ProxyAdapter
import d2.TransformedText
import d2.VisualTransformation

class UnitPrefixTransformation(
    val unit: String,
    val forcePrefix: Boolean
) : VisualTransformation{
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = buildAnnotatedString {
                append(text)

                // The unit is added only when it is non-blank and the field has text, unless
                // forcePrefix shows it even for empty input.
                if (
                    !unit.isBlank()
                    && (!text.isBlank() || forcePrefix)
                ) {
                    append(" $unit")
                }
            },
            offsetMapping = ProxyAdapter(text, 1)
        )
    }

}
