// The compiled-form member names that ValueCallback2 kinds 0, 2 and 4 call on Compose classes: the legacy text
// field's highlight drawing (TextFieldDelegate.draw: the selection-preview, deletion-preview and selection
// highlights under the text), its edit processor and input session, and the link styles a link's interaction
// state picks. Each hands on to the library member of that meaning.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas.textfield

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

/** layoutResult, the field's current text layout (null before the first layout). */
internal fun LegacyTextFieldState.d(): TextLayoutResultProxy? = layoutResult

/** selectionPreviewHighlightRange, read as the state it is kept in. */
internal val LegacyTextFieldState.A: State<TextRange>
    get() {
        val fieldState = this
        return object : State<TextRange> {
            override val value: TextRange
                get() = fieldState.selectionPreviewHighlightRange
        }
    }

/** deletionPreviewHighlightRange, read as the state it is kept in. */
internal val LegacyTextFieldState.B: State<TextRange>
    get() {
        val fieldState = this
        return object : State<TextRange> {
            override val value: TextRange
                get() = fieldState.deletionPreviewHighlightRange
        }
    }

/** highlightPaint, the paint the highlights are drawn with. */
internal val LegacyTextFieldState.y: Paint
    get() = highlightPaint

/** selectionBackgroundColor. */
internal val LegacyTextFieldState.z: Color
    get() = selectionBackgroundColor

/** TextLayoutResultProxy.value, the text layout it wraps. */
internal val TextLayoutResultProxy.a: TextLayoutResult
    get() = value

/** getPathForRange(start, end). */
internal fun TextLayoutResult.k(start: Int, end: Int): Path = getPathForRange(start, end)

/** Sets the paint's color. */
internal fun Paint.E(color: Color) {
    this.color = color
}

/** drawPath(path, paint). */
internal fun Canvas.p(path: Path, paint: Paint) = drawPath(path, paint)

/** drawContext. */
internal fun DrawScope.s0(): DrawContext = drawContext

/** DrawContext.canvas. */
internal fun DrawContext.b(): Canvas = canvas

/** EditProcessor.apply: applies the edit commands (the compiled caller passes them as a raw list). */
@Suppress("UNCHECKED_CAST")
internal fun EditProcessor.a(commands: List<*>): TextFieldValue = apply(commands as List<EditCommand>)

/** TextInputSession.updateState(oldValue, newValue). */
internal fun TextInputSession.a(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean =
    updateState(oldValue, newValue)

/** LinkAnnotation.styles. */
internal fun LinkAnnotation.b(): TextLinkStyles? = styles

/** TextLinkStyles.style, the link's base style. */
internal val TextLinkStyles.a: SpanStyle?
    get() = style

/** TextLinkStyles.focusedStyle. */
internal val TextLinkStyles.b: SpanStyle?
    get() = focusedStyle

/** TextLinkStyles.hoveredStyle. */
internal val TextLinkStyles.c: SpanStyle?
    get() = hoveredStyle

/** TextLinkStyles.pressedStyle. */
internal val TextLinkStyles.d: SpanStyle?
    get() = pressedStyle

/** SpanStyle.merge(other). */
internal fun SpanStyle.d(other: SpanStyle?): SpanStyle = merge(other)

/**
 * The link's interaction flags (1 focused, 2 hovered, 4 pressed, as the observer keeps them in its private
 * interactionState), built from its public isFocused, isHovered and isPressed.
 */
internal val LinkStateInteractionSourceObserver.b: IntState
    get() = mutableIntStateOf(
        (if (isFocused) 1 else 0) or (if (isHovered) 2 else 0) or (if (isPressed) 4 else 0)
    )

/** IntState.intValue. */
internal fun IntState.g(): Int = intValue
