/*
 * Shows the field text wrapped between a fixed prefix and suffix without changing the stored
 * value.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AffixTransformation(val prefix: String,val suffix: String): VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Offset mapping built from this transformation and the original text.
        val mapping = IncludedLayoutBinding(27,this,text)

        return TransformedText(
            text = AnnotatedString("$prefix${text.text}$suffix"),
            mapping
        )
    }
}
