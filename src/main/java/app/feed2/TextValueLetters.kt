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
