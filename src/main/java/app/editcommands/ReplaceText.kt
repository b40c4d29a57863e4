@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.editcommands

import androidx.compose.ui.text.input.EditingBuffer

/**
 * Replaces the text of [buffer] between [start] and [end] with [text] (ActionLambda's commit of an
 * input: the composition, or the selection when there is none); hands on to the buffer's own replace.
 */
fun replaceText(buffer: EditingBuffer, start: Int, end: Int, text: String) {
    buffer.replace(start, end, text)
}
