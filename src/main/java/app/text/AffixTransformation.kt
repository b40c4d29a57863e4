package app.text

import Y1.AnnotatedString
import app.ui.binding.IncludedLayoutBinding
import d2.TransformedText
import d2.VisualTransformation

/**
 * Shows the text wrapped as prefix + text + suffix; the offset mapping comes from
 * IncludedLayoutBinding, not computed here.
 */
class AffixTransformation(val prefix: String,val suffix: String): VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val mapping = IncludedLayoutBinding(27,this,text)

        return TransformedText(
            text = AnnotatedString("$prefix${text.text}$suffix"),
            mapping
        )
    }
}
