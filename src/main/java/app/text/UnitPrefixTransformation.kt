/*
 * Shows a unit after the field's text, separated by a space, without changing the stored value.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import app.adapter.ProxyAdapter
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class UnitPrefixTransformation(
    val unit: String,
    val forcePrefix: Boolean
) : VisualTransformation{
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = buildAnnotatedString {
                append(text)

                // A blank unit is never shown; with blank text it is shown only when forcePrefix
                // is set, so unit "kg" turns "70" into "70 kg".
                if (
                    !unit.isBlank()
                    && (!text.isBlank() || forcePrefix)
                ) {
                    append(" $unit")
                }
            },
            offsetMapping = ProxyAdapter(delegate = text, kind = 1)
        )
    }

}
