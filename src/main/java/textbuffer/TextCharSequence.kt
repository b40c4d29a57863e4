@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textbuffer

/** Compose foundation's text-field value (text, selection, composition) under its renamed name. */
internal typealias TextCharSequence = androidx.compose.foundation.text.input.TextFieldCharSequence
