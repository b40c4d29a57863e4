package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

/**
 * The offset mapping of [AffixTransformation] (the kind it passes is 27): the field shows
 * prefix + [text] + suffix, so an offset of the typed text moves right by the prefix's length and
 * a shown offset maps back into the typed text (offsets inside the prefix or suffix land on its
 * start or end).
 */
class IncludedLayoutBinding(
    val kind: Int,
    val transformation: AffixTransformation,
    val text: AnnotatedString
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = offset + transformation.prefix.length

    override fun transformedToOriginal(offset: Int): Int =
        (offset - transformation.prefix.length).coerceIn(0, text.length)
}
