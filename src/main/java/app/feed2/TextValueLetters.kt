package app.feed2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

// CameraViewModel's weight field (the value-change handler) reads the text value's fields under
// their compiled names: AnnotatedString's fields are annotations and text in declaration order
// (b = text: the handler compares it with a String and cuts substrings of it), TextFieldValue's
// are annotatedString, selection and composition (b = selection, read packed: start in the high
// 32 bits, end in the low 32, as TextRange packs them).

/** The plain text. */
internal val AnnotatedString.b: String get() = text

/** The selection, packed as TextRange packs it: start in the high 32 bits, end in the low 32 bits. */
internal val TextFieldValue.b: Long
    get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xffffffffL)

/** A range's item (fields item, start, end, tag in declaration order): CameraViewModel's tapped link url. */
internal val AnnotatedString.Range<*>.a: Any? get() = item

// CameraViewModel kind 0 (the post text's tap handler) in compiled form: the layout result's
// multiParagraph (field b, after layoutInput) turns the packed tap position into a character
// offset, and the text's string annotations of a tag are looked up at that offset, as
// ClickableText does (getOffsetForPosition, then getStringAnnotations(tag, offset, offset)).

/** The layout's paragraphs (TextLayoutResult's second field). */
internal val androidx.compose.ui.text.TextLayoutResult.b_2: androidx.compose.ui.text.MultiParagraph
    get() = multiParagraph

/** The character offset at a position packed as Offset packs it (x in the high 32 bits, y in the low). */
internal fun androidx.compose.ui.text.MultiParagraph.g(position: Long): Int =
    getOffsetForPosition(
        androidx.compose.ui.geometry.Offset(
            Float.fromBits((position ushr 32).toInt()),
            Float.fromBits((position and 0xffffffffL).toInt())
        )
    )

/** The string annotations of [tag] over start..end (the compiled call passes the range first). */
internal fun AnnotatedString.b(start: Int, end: Int, tag: String): List<AnnotatedString.Range<String>> =
    getStringAnnotations(tag, start, end)
